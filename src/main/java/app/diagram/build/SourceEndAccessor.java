/*
 * Serves the master's outgoing containments. getSourceEnd returns a connector's target, and
 * getConnections with getTargetEnd check a neighbour's incoming connectors by their source. The
 * setters write the ends directly, so a mirrored connector runs from duplicate to neighbour.
 */
package app.diagram.build;

import java.util.Iterator;

import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

class SourceEndAccessor implements ConnectionEndAccessor {
	final LayoutTask owner;

	SourceEndAccessor(LayoutTask owner2) {
		owner = owner2;
	}

	public Iterator getConnections(DiagramElement diagramObject) {
		return diagramObject.getIncomingConnections();
	}

	public void setTargetEnd(Connector link, DiagramNode target) {
		link.setTarget(target);
	}

	public void setSourceEnd(Connector link, DiagramNode source) {
		link.setSource(source);
	}

	public DiagramNode getSourceEnd(Connector link) {
		return link.getTarget();
	}

	public DiagramNode getTargetEnd(Connector link) {
		return link.getSource();
	}
}
