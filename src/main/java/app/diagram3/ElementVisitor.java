/*
 * Strategy for handing one child data node to the import context; the two shared instances choose
 * indexing or direct typed import.
 */
package app.diagram3;

import app.xml.DataNode;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;

interface ElementVisitor
{
	public static ElementVisitor indexed = new IndexingVisitor();
	public static ElementVisitor direct = new PassThroughVisitor();
	public void visit( ImportContext reader, DataNode child, ImportItem importItem );
}
