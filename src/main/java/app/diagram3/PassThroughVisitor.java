/*
 * Passes each child and its full import item unchanged to the context's importTypedNode.
 */
package app.diagram3;

import app.xml.DataNode;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;

final class PassThroughVisitor implements ElementVisitor
{
	public void visit( ImportContext reader, DataNode child, ImportItem importItem )
	{
		reader.importTypedNode( child, importItem );
	}
}
