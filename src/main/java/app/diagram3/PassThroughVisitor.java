package app.diagram3;

import app.xml.DataNode;
import app.rhapsody.task.ImportItem;
import app.task.ModelImporter;

final class PassThroughVisitor implements ElementVisitor
{
	public void visit( ModelImporter reader, DataNode child, ImportItem importItem )
	{
		// Hands the whole ImportItem, including owners and flag, to the importer.
		reader.importTypedNode( child, importItem );
	}
}
