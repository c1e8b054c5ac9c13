package app.connectors;

import app.diagram.Connector;
import app.model.AnchorElement;
import app.shapes.AnchorShape;
import app.view.DiagramNode;

/**
 * The connector of an anchor ("Anchor") on a diagram: from the shape of the note to the shape or
 * connector the note annotates. The connector itself (routing, painting) is the diagram
 * implementation's; this holds what an anchor's connector adds.
 */
public abstract class AnchorConnector implements Connector {

	/** The connector shows the anchor. */
	public void setAnchor(AnchorElement anchor) {
		setModelElement(anchor);
	}

	/** The note's shape, the connector's from end. */
	public void setShape(AnchorShape shape) {
		setFrom(shape);
	}

	/** The annotated shape, the connector's to end. */
	public void connectTo(DiagramNode node) {
		setTo(node);
	}

	/** The annotated connector, the connector's to end. */
	public void connectTo(Connector connector) {
		setTo(connector);
	}
}
