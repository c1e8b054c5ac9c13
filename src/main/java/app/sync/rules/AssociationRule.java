/*
 * Reattaches the element to the parent resolved from the rule's path, or to its current owner when
 * the path is null. Only a Namespace parent is accepted; otherwise nothing changes, a debug line
 * is logged and apply returns false. Children are not applied.
 */
package app.sync.rules;

import app.codegen7.ModelLookup;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.util.Logger;

public class AssociationRule extends RuleNode {

	public AssociationRule(ModelElement2 element, String parent) {
		super(element, parent);
	}

	@Override
	public boolean apply(DefaultRoot root) {
		boolean result = false;
		ModelElement2 parent = getElement().getOwnerElement();
		if (getParent() != null) {
			parent = ModelLookup.resolvePath(getParent(), root);
		}
		if (parent != null && parent instanceof Namespace) {
			getElement().setParentRef(parent);
			result = true;
		} else {
			Logger.debug("flm---------------------> name="
					+ getElement().getName() + "; parent=" + getParent());
		}
		return result;
	}

}
