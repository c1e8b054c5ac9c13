/*
 * Maps an imported node to an AnyTrigger model element: onLoad resolves the element for the node's
 * class name, copies the node's name and stores it as the meta element, while the prepare and
 * post-load steps do nothing.
 */
package app.uml.importer;

import app.xml.DataNode;
import app.model.ModelElement3;
import rhapsody.importer.ModelImporter;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;

public class AnyTriggerMapper extends ModelImporter
{

    @Override
    protected void onPrepare(DataNode model, ImportContext context)
    {
    }

    @Override
    protected void onLoad(DataNode model, ImportItem item, ImportContext context)
    {
        ModelElement3 element = context
            .resolveModelElement(model.getClassName(), "AnyTrigger", item);
        element.setName(model.getName());
        setMetaElement(element);
    }

    @Override
    protected void onPostLoad(ImportContext context)
    {
    }

}
