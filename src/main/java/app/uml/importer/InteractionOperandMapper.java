/*
 * Imports an interaction operand and its guard text: onLoad resolves the InteractionOperand,
 * copies the name, fills its constraint and stores it, while the other phases do nothing.
 */
package app.uml.importer;

import app.xml.DataNode;
import app.model.InteractionConstraint;
import app.model.InteractionOperand;
import app.model.ModelLink;
import rhapsody.importer.ModelImporter;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;

public class InteractionOperandMapper extends ModelImporter implements ModelLink
{

    @Override
    protected void onPrepare(DataNode model, ImportContext context)
    {
    }

    @Override
    protected void onLoad(DataNode model, ImportItem item, ImportContext context)
    {
        InteractionOperand element = (InteractionOperand)context
            .resolveModelElement(model.getClassName(), "InteractionOperand", item);
        element.setName(model.getName());
        String text = model.getString("_interactionConstraint");
        // Null or empty text leaves the operand's constraint untouched; otherwise an existing
        // constraint is reused and one is created in the repository only when absent, then its
        // text is replaced.
        if (text != null && text.length() > 0)
        {
        	InteractionConstraint c = element.getInteractionConstraint();
            if (c == null)
            {
                c = (InteractionConstraint) context.getRepository()
                    .createElement("InteractionConstraint");
                element.setInteractionConstraint( c );
            }
            c.setConstraintText(text);
        }
        setMetaElement(element);
    }

    @Override
    protected void onPostLoad(ImportContext context)
    {
    }

}
