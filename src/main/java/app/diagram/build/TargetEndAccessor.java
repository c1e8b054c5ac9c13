/*
 * Serves the master's incoming containments. getSourceEnd returns a connector's source, and
 * getConnections with getTargetEnd check a neighbour's outgoing connectors by their target. The
 * setters swap the ends, so a mirrored connector runs from neighbour to duplicate.
 */
package app.diagram.build;

import java.util.Iterator;

import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

class TargetEndAccessor implements ConnectionEndAccessor {
	final LayoutTask owner;

	TargetEndAccessor(LayoutTask owner2) {
		owner = owner2;
	}

	public Iterator getConnections(DiagramElement diagramObject) {
		return diagramObject.getOutgoingConnections();
	}

	public void setTargetEnd(Connector link, DiagramNode target) {
		link.setSource(target);
	}

	public void setSourceEnd(Connector link, DiagramNode source) {
		link.setTarget(source);
	}

	public DiagramNode getSourceEnd(Connector link) {
		return link.getSource();
	}

	public DiagramNode getTargetEnd(Connector link) {
		return link.getTarget();
	}
}
