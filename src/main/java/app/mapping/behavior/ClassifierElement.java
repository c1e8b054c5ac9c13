/*
 * Creates a ComponentInterface shape when the mapped model element has model type Component, and a
 * Class shape otherwise, including when no model element is mapped. Class nodes reuse
 * ClassElement's visibility rules from the label settings, and interface shapes are set to mode 0.
 */
package app.mapping.behavior;

import app.diagram.importer.ElementBuilder;
import app.diagram.importer.ImportContext;
import app.model14.DiagramObject;
import app.model.AbstractionInterface;
import app.model.ModelElement3;
import app.nodes.ClassNode;
import app.shape.InterfaceShape;
import app.view.DiagramNode;

/**
 * Uses component interface for component model elements and class otherwise.
 */
public class ClassifierElement extends ElementBuilder implements AbstractionInterface {
	
	@Override
	protected void onBuild(ImportContext context) {
		// no implementation
	}
	
	@Override
	protected DiagramNode newElement(ImportContext context) {
		DiagramObject data = this.getElementData();
		String mappedType = "Class";
		ModelElement3 element = context.getModelElement(data.getElement());
		if (element != null && element.getModelType().equals("Component")) {
			mappedType = "ComponentInterface";
		}
		DiagramNode node = this.createElement(mappedType, data, context);
		// Which branch runs depends on the created node's runtime type, not on the type name that
		// was requested.
		if (node instanceof ClassNode) {
			ClassElement.applyMembers((ClassNode) node, data, context);
		} else if ((Object) node instanceof InterfaceShape) {
			((InterfaceShape) (Object) node).setMode(0);
		}
		return node;
	}
	
	@Override
	protected void onFinish(ImportContext context) {
		// no implementation
	}
}
