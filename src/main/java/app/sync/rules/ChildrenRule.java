/*
 * A rule with no element or parent path; it only applies its children and returns true.
 */
package app.sync.rules;

import app.model3.DefaultRoot;

public class ChildrenRule extends RuleNode {

	public ChildrenRule() {
		super(null, null);
	}

	@Override
	public boolean apply(DefaultRoot root) {
		// apply children only
		applyChildren(root);
		return true;
	}

}
