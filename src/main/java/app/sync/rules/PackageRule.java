/*
 * Reattaches a package element to the root when the root's name equals the path, otherwise to the
 * package node found from the path, or to its current owner when the path is null. The owner must
 * be a Namespace2, or the cast throws. Children are applied afterwards in every case that does not
 * throw.
 */
package app.sync.rules;

import app.codegen7.ModelLookup;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace2;
import app.util.Logger;

public class PackageRule extends RuleNode {

	public PackageRule(ModelElement2 element, String parent) {
		super(element, parent);
	}

	@Override
	public boolean apply(DefaultRoot root) {
		boolean result = false;
		if (root.getName().equals(getParent())) {
			getElement().setParentRef(root);
			result = true;
		} else {
			Namespace2 parent = (Namespace2)getElement().getOwnerElement();
			if (getParent() != null) {
				parent = ModelLookup.findPackageNode(getParent(), root);
			}
			if (parent != null) {
				getElement().setParentRef(parent);
				result = true;
			} else {
				Logger.debug("plm---------------------> name="
						+ getElement().getName() + "; parent=" + getParent());
			}
		}
		applyChildren(root);
		return result;
	}

}
