package app.ordering;

import java.util.Iterator;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.shapes.Actor;
import app.shapes.Association;
import app.diagram.sort.SortStrategy;
import app.shape.GeneralizationLinkShape;

/**
 * UseCaseDiagramArranger is a SortStrategy that sorts endpoint arrays for
 * use case diagrams by following the connectors of GeneralizationLinkShapes.
 */
public class UseCaseDiagramArranger extends
		SortStrategy {

	// abstract implementation methods

	/**
	 * Whether the diagram can be sorted. Returns true only if the diagram is a
	 * use case diagram.
	 */
	@Override
	protected boolean canSort(Diagram2 diagram) {
		// The type is matched by exact string, case-sensitive.
		return "UseCaseDiagram".equals(diagram.getDiagramType());
	}

	/**
	 * Sorts the endpoints for this diagram.
	 */
	@Override
	protected void sortEndpoints(Diagram2 diagram, DiagramElement[] elements) {
		ElementList results = new ElementList(elements);

		// sort just the GeneralizationLinkShapes
		java.util.ArrayList list = new java.util.ArrayList();
		for (int i = 0; i < elements.length; i++) {
			if (elements[i] instanceof GeneralizationLinkShape) {
				list.add(elements[i]);
			}
		}
		GeneralizationLinkShape[] widgets = (GeneralizationLinkShape[]) list
				.toArray(new GeneralizationLinkShape[list.size()]);
		// Link shapes are visited left to right, then top to bottom, unlike the other arrangers,
		// which go top first.
		java.util.Arrays.sort(widgets,  Comparators.elementXY);
		for (int i = 0; i < widgets.length; i++) {
			arrangeUseCase(widgets[i], results);
		}

		// Elements not reached from any link shape are appended in their original array order.
		results.addAll(elements);
		results.copyTo(elements);
	}

	protected void arrangeUseCase(DiagramElement focus, ElementList results) {
		// A false add means already placed or not in the array; skipping it stops cycles through
		// mutually connected shapes.
		if (results.add(focus)) {
			for (Iterator outgoing = focus.outgoingConnectors(); outgoing
					.hasNext();) {
				Connector connector = (Connector) outgoing.next();
				// Outgoing Actor connectors and incoming Association connectors are not followed.
				if (!((Object) connector instanceof Actor)) {
					arrangeConnector(connector, focus, results);
				}
			}

			for (Iterator incoming = focus.incomingConnectors(); incoming
					.hasNext();) {
				Connector connector = (Connector) incoming.next();
				if (!((Object) connector instanceof Association)) {
					arrangeConnector(connector, focus, results);
				}
			}
		}
	}

	protected void arrangeConnector(Connector connector, DiagramElement focus,
			ElementList results) {
		// follow the connector to its other end
		DiagramNode element = (connector.getTarget() == focus) ? connector
				.getSource()
				: connector.getTarget();
		// Traversal stops at another link shape, so each link shape starts its own group in the
		// sorted order.
		if (element == null || (element instanceof GeneralizationLinkShape)) {
			return;
		}
		// The connector is placed before the node at its far end; a connector already placed is
		// not followed again.
		if (results.add(connector)) {
			arrangeUseCase(element, results);
		}
	}
}
