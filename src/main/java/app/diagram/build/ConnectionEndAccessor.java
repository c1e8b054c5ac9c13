/*
 * Reads and writes a connector's two ends and lists a node's connections from one side, so
 * LayoutTask.addContainments can mirror outgoing and incoming containments with one loop.
 */
package app.diagram.build;

import java.util.Iterator;

import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

interface ConnectionEndAccessor {
	Iterator getConnections(DiagramElement diagramObject);

	void setSourceEnd(Connector link, DiagramNode source);

	void setTargetEnd(Connector link, DiagramNode target);

	DiagramNode getSourceEnd(Connector link);

	DiagramNode getTargetEnd(Connector link);
}
