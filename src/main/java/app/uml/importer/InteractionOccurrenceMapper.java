/*
 * Imports an interaction occurrence as a CallElement whose referenced interaction is linked in
 * onPostLoad from the "m_pRefSD" child.
 */
package app.uml.importer;

import app.xml.DataNode;
import app.model.CallElement;
import app.model.Interaction;
import app.model.ModelElement3;
import rhapsody.importer.ModelImporter;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;

public class InteractionOccurrenceMapper extends ModelImporter
{

    @Override
    protected void onPrepare(DataNode model, ImportContext context)
    {
    }

    @Override
    protected void onLoad(DataNode model, ImportItem item, ImportContext context)
    {
            CallElement element = (CallElement) context.resolveModelElement(model
                    .getClassName(), "InteractionOccurrence", item);
            element.setName(model.getName());

        setMetaElement(element);

    }

    @Override
    protected void onPostLoad(ImportContext context)
    {
        DataNode model = getModel();
        CallElement e = (CallElement)getMetaElement();
        ModelElement3 r = context.findModelElementByNode(model.getChild("m_pRefSD"),
            getName());
        // The reference is set only when it resolves to an Interaction; an unresolved or different
        // element leaves it unchanged.
        if(r instanceof Interaction)
            e.setInteraction((Interaction)r);
    }

}
