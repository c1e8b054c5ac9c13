/*
 * Groups, under one step named after a property's qualified name, an ElementDependencyNode for
 * every other extension-name property on the same connector. execute and undo do nothing here, so
 * all effect comes from the children.
 */
package app.undo2;

import java.util.ArrayList;
import java.util.List;

import app.checkin.ModelElement2;
import app.checkin.ModelProperty;

public class DiagramEditAction extends EditAction {

	private final ModelProperty model;

	public DiagramEditAction(ModelProperty target) {
		super(target.qualifiedName());
		model = target;
		List<CompositeEditAction> list = new ArrayList<CompositeEditAction>();
		ModelElement2 connector = target.getConnector();
		// Without a connector the action has no children.
		if (connector != null) {
			for (ModelProperty child : connector.getPropertyList().getProperties()) {
				if (child != target && child.isExtensionName()) {
					ElementDependencyNode node = new ElementDependencyNode(child);
					list.add(new CompositeEditAction(node, target.qualifiedName()));
				}
			}
		}
		if (!list.isEmpty())
			addChildren(list.toArray(new CompositeEditAction[list.size()]));
	}

	@Override
	public boolean execute() {
		return true;
	}

	@Override
	public void undo() {
	}
}
