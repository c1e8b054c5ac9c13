/*
 * Exports a container element without any semantic XML of its own: createShape only passes the
 * container's label to the extension helper and returns null. Its diagram part is written by
 * createConnector as a bpmnShape with a bpmnElement reference, bounds from the element's position
 * and size, and an isHorizontal flag.
 */
package app.bpmn.export2;

import java.util.Collection;

import app.bpmn.importing.BpmnExporter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.bpmn.importing.DiagramConstants;
import app.diagram.props.StateRegistry;
import app.diagram.DiagramElement;
import app.model.ContainerElement;
import app.model.ModelElement3;
import app.shapes.LaneShape;
import app.xml.XmlElement;

public class ShapeConverter2 extends ShapeConverter {

	@Override
	public XmlElement createShape(XmlElement parent, ModelElement3 metaElement, BpmnExporter ctx, StateRegistry stateRegistry) {
		ContainerElement container = (ContainerElement) metaElement;

		BpmnExtensionHelper.addLabel(container.getLabel(), ctx);

		return null;
	}

	@Override
	protected XmlElement createConnector(XmlElement parent, XmlElement xml, DiagramElement element, BpmnExporter ctx,
			Collection<String> connectionIds) {
		XmlElement child = xml.addChild(DiagramConstants.diagramElementNames.bpmnShape);
		writeShapeId(child, element, ctx);
		writeRef(child, "bpmnElement", element.getModelElement(), ctx);

		XmlElement bounds = child.addChild("omgdc:Bounds");

		bounds.setNumberAttribute("x", element.getX());
		bounds.setNumberAttribute("y", element.getY());
		bounds.setNumberAttribute("width", element.getWidth());
		bounds.setNumberAttribute("height", element.getHeight());

		// The cast requires every element passed here to be a LaneShape. Orientation 0 gives
		// isHorizontal true, and any other value false.
		LaneShape laneShape = (LaneShape) element;

		child.setBooleanAttribute("isHorizontal", laneShape.getOrientation() == 0);

		return child;
	}

}
