/*
 * Reattaches the element to its current owner, ignoring the parent path and any children, and
 * returns true.
 */
package app.sync.rules;

import app.model3.DefaultRoot;
import app.model3.ModelElement2;

public class ReassignRule extends RuleNode {

	public ReassignRule(ModelElement2 element, String parent) {
		super(element, parent);
	}

	@Override
	public boolean apply(DefaultRoot root) {
		// apply change to the element instance
		ModelElement2 parent = getElement().getOwnerElement();
		getElement().setParentRef(parent);
		return true;
	}

}
