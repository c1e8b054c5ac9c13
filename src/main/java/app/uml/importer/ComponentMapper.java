/*
 * Imports a component node: onPrepare registers its relations under this importer's name, and
 * onLoad resolves an InterfaceModel for the "Component" kind, copies the name, visits the node's
 * graphic chart into it and stores it as the meta element.
 */
package app.uml.importer;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import app.model.InterfaceModel;
import rhapsody.importer.ModelImporter;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;

public class ComponentMapper extends ModelImporter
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
        InterfaceModel element = (InterfaceModel)context
            .resolveModelElement(model.getClassName(), "Component", item);
        element.setName(model.getName());
        ModelDiagramImporter.visitGraphicChart(model, element,
            item.name, context);
        setMetaElement(element);
    }

    @Override
    protected void onPostLoad(ImportContext context)
    {
    }

}
