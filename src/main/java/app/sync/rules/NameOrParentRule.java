/*
 * Picks the parent in this order: the root itself when the root's name equals the path; otherwise
 * a node looked up from the path; otherwise, when the path is null, the current owner. Any
 * non-null parent is accepted, and children are applied whatever the outcome.
 */
package app.sync.rules;

import app.codegen7.ModelLookup;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.util.Logger;

public class NameOrParentRule extends RuleNode {

	/**
	 * Chooses the lookup for the path: true uses resolvePath, false uses findPackageNode.
	 */
	private boolean preferFirst;

	public NameOrParentRule(ModelElement2 element, String parent,
			boolean preferFirst) {
		super(element, parent);
		this.preferFirst = preferFirst;
	}

	@Override
	public boolean apply(DefaultRoot root) {
		boolean result = false;
		if (root.getName().equals(getParent())) {
			getElement().setParentRef(root);
			result = true;
		} else {
			ModelElement2 parent = getElement().getOwnerElement();
			if (getParent() != null) {
				if (this.preferFirst) {
					parent = ModelLookup.resolvePath(getParent(), root);
				} else {
					parent = ModelLookup.findPackageNode(getParent(), root);
				}
			}
			if (parent != null) {
				getElement().setParentRef(parent);
				result = true;
			} else {
				Logger.debug("clm ---------------------> name="
						+ getElement().getName() + "; parent=" + getParent());
			}
		}
		// recurse to child
		applyChildren(root);
		return result;
	}

}
