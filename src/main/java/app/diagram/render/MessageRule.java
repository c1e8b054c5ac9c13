/*
 * Renders messages either as connectors or as message nodes. Acceptance chooses a forward or
 * reverse communication message type when the owner is a "CommunicationDiagram" and the model
 * parent is a LifeLineLinkHandler. For connectors, onPrepare applies points and label bounds and
 * finish links the ends. A MessageNode is instead added to its parent's GeneralizationConnector
 * and centred on it. afterFinish snaps each end of a polyline message that touches a Lifeline onto
 * the innermost activation covering that end's y, and records that activation as the start or end
 * action.
 */
package app.diagram.render;

import java.awt.Point;
import java.util.Iterator;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.model.ActionElement;
import app.model.ActionType;
import app.model.ActivationOwner;
import app.model.Lifeline;
import app.uml.GeneralizationConnector;
import app.shapes.PolylineShape;
import app.shapes.MessageNode;
import app.xml.XmlElement;
import app.diagram.Connector;
import app.diagram.ConnectorTarget;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import uml.xmi.handlers.LifeLineLinkHandler;
import uml.xmi.handlers.OwnedElementHandler;

public class MessageRule extends ModelBoundRenderer {

	public MessageRule() {
		super("Message");
	}

	@Override
	protected boolean accepts(XmlElement node, ElementLoader handler, VisualUmlImporter importer) {
		// Without a model handler, or outside a communication diagram, the type name is not
		// changed here. The "return" flag defaults to false, which gives a forward message.
		OwnedElementHandler baseHandler = getModel();
		if (baseHandler != null) {
			String parentName = baseHandler.getOwner() == null ? null : baseHandler.getOwner().getTypeName();
			if ("CommunicationDiagram".equals(parentName)) {
				OwnedElementHandler parentHandler = baseHandler.getParent();
				if (parentHandler != null && parentHandler instanceof LifeLineLinkHandler) {
					boolean isReturn = readBoolean(node, "return", false);
					if (isReturn) {
						setTypeName("CommunicationReverseMessage");
					} else {
						setTypeName("CommunicationMessage");
					}
				}
			}
		}
		return super.accepts(node, handler, importer);
	}

	protected void onPrepare(VisualUmlImporter importer, ElementLoader loader) {
		super.onPrepare(importer, loader);

		XmlElement node = getXmlNode();
		if (getPresentation() instanceof Connector) {
			Connector connector = (Connector) getPresentation();

			applyPoints(node, connector, false);
			applyLabelBounds(node, connector);
		}
	}

	public void finish(VisualUmlImporter importer) {
		super.finish(importer);

		XmlElement node = getXmlNode();
		if (getPresentation() instanceof Connector) {
			Connector connector = (Connector) getPresentation();

			if (connector.getModelElement() == null || connector.getModelElement().isDeleted()) {
				connector.setConnectorTarget((ConnectorTarget) null);
			} else {
				linkEnds(node, connector, importer, false);
			}

		} else if (getPresentation() instanceof MessageNode) {
			// Each link of the chain is checked, so a message with no model parent, or whose
			// parent has no builder, is left unplaced.
			if (getModel() != null && getModel().getParent() != null && getModel().getParent().getBuilder() != null) {
				DiagramElement cand = getModel().getParent().getBuilder().getPresentation();
				if (cand instanceof GeneralizationConnector) {
					MessageNode messageNode = (MessageNode) getPresentation();
					cand.addChild(messageNode);
					// The node is placed at the candidate's centre. For example, x 100 with width
					// 60 gives x 130.
					messageNode.setX(cand.getX() + cand.getWidth() / 2);
					messageNode.setY(cand.getY() + cand.getHeight() / 2);
				}
			}

		}
	}

	public void afterFinish(VisualUmlImporter importer) {
		super.afterFinish(importer);

		if (getPresentation() instanceof PolylineShape) {
			PolylineShape connector = (PolylineShape) getPresentation();
			Diagram2 diagram = connector.getDiagram();

			Point[] points = connector.getPoints();
			// At least two points are needed for the start and end points to be separate entries
			// in the array.
			if (points != null && points.length > 1) {
				boolean modified = false;
				DiagramNode source = connector.getSourceNode();
				if (source != null && source.getModelElement() instanceof Lifeline) {
					Lifeline lifeLine = (Lifeline) source.getModelElement();
					int y = points[0].y;
					ActivationOwner activationOwner = lifeLine.getActivationOwner();
					DiagramElement sourceNode = findEndpointAt(activationOwner, y, diagram);
					if (sourceNode != null) {
						// The start point moves to the activation's right edge and keeps its y.
						// The end point below moves to the activation's left edge.
						points[0] = new Point(sourceNode.getX() + sourceNode.getWidth(), points[0].y);
						modified = true;
						ActionType actionType = (ActionType) sourceNode.getModelElement();
						((ActionElement) connector.getModelElement()).setStartAction(actionType);
					}
				}

				DiagramNode target = connector.getTargetNode();
				if (target != null && target.getModelElement() instanceof Lifeline) {
					Lifeline lifeLine = (Lifeline) target.getModelElement();
					ActivationOwner activationOwner = lifeLine.getActivationOwner();
					int y = points[points.length - 1].y;
					DiagramElement targetNode = findEndpointAt(activationOwner, y, diagram);
					if (targetNode != null) {
						points[points.length - 1] = new Point(targetNode.getX(), points[points.length - 1].y);
						modified = true;
						ActionType actionType = (ActionType) targetNode.getModelElement();
						((ActionElement) connector.getModelElement()).setEndAction(actionType);
					}
				}

				// The polyline is rebuilt only when an end changed. The edited array is written
				// back through clearPoints and then addPoint, in order.
				if (modified) {
					connector.clearPoints();
					for (int i = 0; i < points.length; i++) {
						connector.addPoint(points[i]);
					}
				}

			}

		}

	}

	// finds the innermost activation whose vertical extent covers y
	private DiagramElement findEndpointAt(ActivationOwner activationOwner, int y, Diagram2 diagram) {
		// Activations are walked in iterator order. The first one whose range from top to top plus
		// height contains y (both ends inclusive) is held, and its own activations are searched
		// recursively; a nested match is returned at once. A later covering activation replaces
		// the held one. After a match, the first activation that does not cover y, or has no
		// diagram element, ends the scan. For example, with ranges 0-100 and 50-150 and y 60, the
		// second replaces the first and is returned.
		Iterator iter = activationOwner.metaModelElementIterator();
		DiagramElement target = null;
		while (iter.hasNext()) {
			ActionType actionType = (ActionType) iter.next();
			DiagramElement node = diagram.getDiagramElement(actionType);
			if (node != null && node.getY() <= y && y <= node.getY() + node.getHeight()) {
				target = node;
				DiagramElement ret = findEndpointAt(actionType.getActivationOwner(), y, diagram);
				if (ret != null) {
					return ret;
				}
			} else if (target != null) {
				return target;
			}
		}
		if (target != null) {
			return target;
		}
		// The result is null when no activation covers y, including when the owner has none.
		return null;
	}

}
