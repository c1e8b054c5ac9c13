/*
 * Exports a connector as a BPMN diagram edge: createConnector hands over to createEdge. createEdge
 * adds the edge element with its id, its bpmnElement reference and one waypoint per connector
 * point, then sets the source and target attributes through addEdgeEnd. Each end uses the anchor
 * if set, or else the connected element. When that end's model element is the relationship's own
 * endpoint, the attribute is not set here. An EndpointRef is queued on the exporter instead, but
 * only if that model element has more than one view.
 */
package app.bpmn.export2;

import static app.bpmn.importing.DiagramConstants.diagramElementNames;

import java.awt.Point;
import java.util.Collection;

import app.bpmn.importing.BpmnExporter;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.model.Classifier;
import app.model.ModelRelationship;
import app.xml.XmlElement;

public abstract class EdgeConverter extends BpmnElementExporter
{
	/**
	 * The parent argument is ignored; the edge is placed under parentElement.
	 */
	@Override
	protected  XmlElement  createConnector(XmlElement parent, XmlElement parentElement, DiagramElement element,
										   BpmnExporter exporter, Collection<String> state)
	{
		return createEdge(parentElement, element, exporter, state);
	}

    static XmlElement createEdge(XmlElement parent, DiagramElement element, BpmnExporter exporter, Collection<String> state)
    {
    	XmlElement edgeElement = parent.addElement(diagramElementNames.bpmnEdge);


    	writeShapeId(edgeElement, element, exporter);
    	writeRef(edgeElement, "bpmnElement", element.getMetaModelElement(), exporter);
    	state.add("metaModelElement");

		// way points
		Connector edge = (Connector) element;
		// The cast requires a Connector. Null points write no waypoints; otherwise the points keep
		// their order.
		Point[] wayPoints = edge.getPoints();

		if (wayPoints != null)
		{
			for (Point point : wayPoints)
			{
				XmlElement  pointElement = edgeElement.addElement(diagramElementNames.waypoint);

				pointElement.setNumberAttribute("x", point.x);
				pointElement.setNumberAttribute("y", point.y);
			}
		}

		// The source end is handled before the target end.
		addEdgeEnd(edge, true, edgeElement, exporter);
		addEdgeEnd(edge, false, edgeElement, exporter);

		return edgeElement;
    }



	private static void addEdgeEnd(Connector edge, boolean source, XmlElement edgeElement, BpmnExporter exporter)
	{
		DiagramElement anchorElement;

		if (source)
		{
			anchorElement = edge.getSourceAnchor() != null ? edge.getSourceAnchor() : edge.getSource();
		}
		else
		{
			anchorElement = edge.getTargetAnchor() != null ? edge.getTargetAnchor() : edge.getTarget();
		}

		if (anchorElement != null)
		{
			// duplicate becomes true only when the relationship's endpoint is the same object as
			// the anchor's model element.
			boolean duplicate = false;

			if (edge.getMetaModelElement() instanceof ModelRelationship)
			{
				Classifier modelElement = source ? ((ModelRelationship) edge.getMetaModelElement()).getFromModelElement() : ((ModelRelationship) edge.getMetaModelElement()).getToModelElement();

				if (modelElement != null)
				{
					duplicate = modelElement == anchorElement.getMetaModelElement();
				}
			}

			String attributeName = source ? "sourceElement" : "targetElement";

			if (duplicate)
			{
				// resolved later, once the other views have been exported
				if (anchorElement.getMetaModelElement().modelViewCount() > 1)
				{
					// With one view or fewer, the attribute is left out entirely.
					exporter.enqueue(new EndpointRef(anchorElement, edgeElement, attributeName));
				}
			}
			else
			{
				// Otherwise the attribute takes a flow id generated from the anchor element.
				edgeElement.setAttribute(attributeName, exporter.getExportContext().generateFlowId(anchorElement));
			}
		}
	}
}
