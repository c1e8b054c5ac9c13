package app.change;

import app.model.ModelElement3;
import app.view.DiagramNode;

/**
 * Which shapes of a diagram count as nested in another: a shape is nested in a shape whose model
 * element holds its own, so the two move together when a revision is restored.
 */
public final class ContainmentRules {

	private ContainmentRules() {
	}

	/** Whether the item's model element is a child of the owner's model element. */
	public static boolean isNested(DiagramNode item, DiagramNode owner) {
		if (item == null || owner == null) {
			return false;
		}
		ModelElement3 child = item.getModelElement();
		ModelElement3 parent = owner.getModelElement();
		return child != null && parent != null && child.getParent() == parent;
	}
}
