/*
 * Gives the shared connector-handling code the source side of a link: the connector's source node,
 * the association's from end and the node's from-connector iterator.
 */
package app.classdiagram;

import java.util.Iterator;

import v.model.Association2;
import app.model.RelationshipEnd2;
import app.diagram.Connector;
import app.view.DiagramNode;

class SourceEndpointAccessor implements DiagramModelAccess
{
	final CompartmentPane editor;

	SourceEndpointAccessor(CompartmentPane editor)
	{
		this.editor = editor;
	}

	public DiagramNode getDiagram(Connector c)
	{
		return c.getSourceNode();
	}

	public RelationshipEnd2 resolveLayout(Association2 association)
	{
		return association.getFrom();
	}

	public Iterator iterateItems(DiagramNode diagram)
	{
		return diagram.fromConnectorIterator();
	}

}
