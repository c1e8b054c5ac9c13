/*
 * Imports a note: onPrepare registers its relations, and onLoad resolves a NoteElement for the
 * "NOTE" kind, visits its graphic chart and stores it as the meta element; it copies no name from
 * the node.
 */
package app.uml.importer;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import app.model.NoteElement;
import rhapsody.importer.ModelImporter;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;

public class NoteMapper extends ModelImporter
{

    @Override
    protected void onPrepare(DataNode model, ImportContext context)
    {
        ModelDiagramImporter.visitRelations(model, getName(),
            context);
    }

    @Override
    protected void onLoad(DataNode model, ImportItem item, ImportContext context)
    {
        NoteElement element = (NoteElement)context
            .resolveModelElement(model.getClassName(), "NOTE", item);
        ModelDiagramImporter.visitGraphicChart(model, element,
            item.name, context);
        setMetaElement(element);
    }

    @Override
    protected void onPostLoad(ImportContext context)
    {
    }

}
