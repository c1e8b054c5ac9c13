/*
 * Hands each child to the context's importNode under a TypedName built from the item's name and
 * kind, not the full import item.
 */
package app.diagram3;

import app.xml.DataNode;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.TypedName;

final class IndexingVisitor implements ElementVisitor
{
	public void visit( ImportContext reader, DataNode child, ImportItem importItem )
	{
		reader.importNode( child, new TypedName( importItem.name, importItem.kind ) );
	}
}
