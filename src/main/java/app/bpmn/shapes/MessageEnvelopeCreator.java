/*
 * Deferred import step that adds a message envelope shape to a message flow marked as initiating.
 * BpmnShapeFactory.create queues it with the flow's label rectangle. When run, it stops for a flow
 * without a message or one that already has an envelope for that message, places a 40 by 30 shape,
 * queues its anchor placement through MessageEnvelopeListener, and attaches the shape to the flow.
 */
package app.bpmn.shapes;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.Step;
import app.model.Message2;
import app.model.MessageFlow;
import app.layout.AnchorPlacement;
import v.diagram.BpMessageFlowConnector;
import app.shapes.MessageShape;
import app.xml.XmlElement;
import app.view.DiagramNode;

class
MessageEnvelopeCreator
implements Step
{	private final String idPrefix;
	private final BpMessageFlowConnector messageEvent;
	/**
	 * Label bounds of the flow, or null when the DI node had none; decides the placement rule in
	 * execute.
	 */
	private final Rectangle bounds;

	public
	MessageEnvelopeCreator
	(	String idPrefix,
		BpMessageFlowConnector messageEvent,
		Rectangle bounds,
		XmlElement bpmnNode
	)	{
		this.idPrefix = idPrefix;
		this.messageEvent = messageEvent;
		this.bounds = bounds;
	}

	/**
	 * Creates the message envelope shape of the message flow unless one
	 * already exists.
	 */

	public void execute (BpmnImporter importer)
	{	String idPrefix = this.idPrefix;
		BpMessageFlowConnector messageEvent = this.messageEvent;
		Rectangle bounds = this.bounds;

		// The connector's model element must be a MessageFlow for this cast.
		MessageFlow messageFlow = (MessageFlow) messageEvent.getModelElement();
		Message2 messageElement = messageFlow.getMessage();
		if (messageElement == null) {
			return;
		}

		DiagramNode[] envelopes = messageEvent.getNodes();
		if (envelopes != null) {
			for (DiagramNode n: envelopes) {
				if (messageElement == n.getModelElement()) {
					// an envelope for this message already exists
					return;
				}
			}
		}

		Dimension size = new Dimension(40, 30);
		Point location = null;

		if (bounds != null) {
			// Centred horizontally over the label and placed right above it; example: label x 100,
			// y 200, width 80 gives (120,170).
			location = new Point(bounds.x + (bounds.width - size.width) / 2, bounds.y - size.height);
		}
		else {
			Point[] points = messageEvent.getPoints ();
			if (points != null && points.length > 1) {
				int x = points[0].x, y = points[0].y;

				int minX = x, minY = y;
				int maxX = x, maxY = y;

				for (int i=1; i<points.length; i++) {
					Point point = points [i];

					minX = Math.min(minX, point.x);
					minY = Math.min(minY, point.y);
					maxX = Math.max(maxX, point.x);
					maxY = Math.max(maxY, point.y);
				}

				// Centred on the waypoints' bounding box; example: (0,0) and (100,50) give
				// (30,10); with fewer than two waypoints the connector's own bounds are used
				// instead.
				location = new Point (minX + (maxX - minX - size.width) /  2, minY + (maxY - minY - size.height) /  2);
			}
			else{
				int x = messageEvent.getX () + (messageEvent.getWidth () - size.width) / 2;
				int y = messageEvent.getY () + (messageEvent.getHeight () - size.height) / 2;

				location = new Point (x, y);
			}
		}

		MessageShape shape
		= (MessageShape) importer.getOrCreateEdge
		(	idPrefix + "_envelop",
			"BPMessage", messageEvent.getDiagram (), null
		);

		shape.setBounds (location.x, location.y, size.width, size.height);
		shape.setElementRefId (messageEvent.getId ());
		shape.setZOrder (messageEvent.getZIndex () - 1);
		shape.setMessage (messageElement);

		AnchorPlacement command = AnchorPlacement.create (shape, importer.containsEdge(shape));
		if (command != null) {
			importer.getImportLog().addStep(new MessageEnvelopeListener(this, command));
		}

		// Attaching the shape lets the check for an existing envelope find it if this step runs
		// again.
		messageEvent.addNode (shape);
	}
}
