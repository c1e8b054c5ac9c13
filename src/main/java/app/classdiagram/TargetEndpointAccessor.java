/*
 * Gives the shared connector-handling code the target side of a link: the connector's target node,
 * the association's to end and the node's to-connector iterator.
 */
package app.classdiagram;

import java.util.Iterator;

import v.model.Association2;
import app.model.RelationshipEnd2;
import app.diagram.Connector;
import app.view.DiagramNode;

class TargetEndpointAccessor implements DiagramModelAccess
{
	final CompartmentPane editor;

	TargetEndpointAccessor(CompartmentPane editor)
	{
		this.editor = editor;
	}

	public DiagramNode getDiagram(Connector c)
	{
		return c.getTargetNode();
	}

	public RelationshipEnd2 resolveLayout(Association2 association)
	{
		return association.getTo();
	}

	public Iterator iterateItems(DiagramNode diagram)
	{
		return diagram.toConnectorIterator();
	}

}
