/*
 * Creates plugin UI models from diagram objects: a DiagramUI for a diagram, and for an element a
 * ShapeUI or ConnectorUI that holds the element and copies its model type, shape type and ID.
 */
package app.uimodel;

import com.vp.jaltator.plugin.umlpluginmodel.modelui.DiagramUIModel;
import com.vp.jaltator.plugin.umlpluginmodel.modelui.UIModel;

import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.diagram.Diagram2;
import app.view.DiagramNode;

public class UIModelFactory {

	public DiagramUIModel createDiagramUI(Diagram2 diagram) {
		DiagramUI diagramUI = new DiagramUI();
		diagramUI.setDiagramElement(diagram);
		diagramUI.r_setType(diagram.getDiagramType());
		diagramUI.r_setID(diagram.getId());
		return diagramUI;
	}

	/**
	 * DiagramNode is tested first, so an element that is also a Connector becomes a shape. Any
	 * other element gives null.
	 */
	public UIModel createUIModel(DiagramElement element) {
		UIModel elementUI = null;
		if (element instanceof DiagramNode)
			elementUI = createShapeUI(element);
		else if (element instanceof Connector)
			elementUI = createConnectorUI(element);
		return elementUI;
	}

	public ShapeUI createShapeUI(DiagramElement element) {
		ShapeUI shapeUI = new ShapeUI();
		shapeUI.setElement(element);
		// Requires getModelElement() to be non-null; a null there throws before the ShapeUI is returned.
		shapeUI.r_setType(element.getModelElement().getModelType());
		// The shape type comes from the element itself, not from its model element.
		shapeUI.r_setShapeType(element.getUIModelShapeType());
		shapeUI.r_setID(element.getId());
		return shapeUI;
	}

	public ConnectorUI createConnectorUI(DiagramElement element) {
		ConnectorUI connectorUI = new ConnectorUI();
		connectorUI.setElement(element);
		// Same precondition as for shapes: getModelElement() must be non-null.
		connectorUI.r_setType(element.getModelElement().getModelType());
		connectorUI.r_setShapeType(element.getUIModelShapeType());
		connectorUI.r_setID(element.getId());
		return connectorUI;
	}
}
