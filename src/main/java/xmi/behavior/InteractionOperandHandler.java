/*
 * Creates an interaction operand, gives it a guard constraint filled from the handle's
 * constraints, max and min attributes, and records the ids of its messages. createCore reads
 * everything available at creation time. finish runs after the other elements exist, looks up each
 * recorded message id in the context, and appends the messages it finds to the operand. messageIds
 * is the state carried between the two steps.
 */
package xmi.behavior;

import java.util.Iterator;

import importer.core.NameList;
import app.diagram12.DiagramContext;
import xmi.element.ModelElementImporter;
import app.model.InteractionConstraint;
import app.model.InteractionOperand;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.uml.xmi.props.XmiPropertyReader;
import app.xml.XmlElement;

/**
 * A class to import SequenceDiagram InteractionOperand.
 */
public class InteractionOperandHandler extends ModelElementImporter
{
    /**
     * Resolve later: list of message ids.
     */
    private NameList messageIds;

    /**
     * Expected override.
     */
    @Override
    public void loadDiagram(XmlElement handle, DiagramContext context)
    {
    }

    /**
     * Expected override.
     */
    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty targetProp,
            DiagramContext context)
    {
        InteractionOperand element = createOperand(handle, owner, targetProp, context);
        InteractionConstraint guard = element.getInteractionConstraint();
        // An existing guard is reused. Otherwise an InteractionConstraint is created from the
        // operand's own repository, marked dirty in the context and attached to the operand.
        if (guard == null)
        {
            guard = (InteractionConstraint) element.getModelRepository().createElementOfType(
                    "InteractionConstraint");
            context.markDirty(guard);
            element.setInteractionConstraint(guard);
        }

        // constraints in guard -- read from an attribute of the element.
        String constraints = handle.getAttribute("constraints", (String) null);
        // A missing attribute yields null, which is passed to the setter unchanged. The same holds
        // for max and min below.
        guard.setConstraintText(constraints);

        // max
        constraints = handle.getAttribute("max", (String) null);
        guard.setMaxValue(constraints);

        // min
        constraints = handle.getAttribute("min", (String) null);
        guard.setMinValue(constraints);

        // messages -- want the Ids to hook up to at the end.
        XmlElement msgs = handle.getChild("messages", 0);
        Iterator msgIter;
        // messageIds is created only when the messages tag has children, so otherwise finish has
        // nothing to do.
        if (msgs != null && (msgIter = msgs.getChildren()) != null && msgIter.hasNext())
        {
            messageIds = new NameList();
            while (msgIter.hasNext())
            {
                XmlElement msgHandle = (XmlElement) msgIter.next();
                String value = msgHandle.getAttribute("xmi.id", (String) null);
                // xmi.id is preferred and xmi.value is the fallback. A child with neither
                // attribute is skipped.
                if (value == null)
                {
                    value = msgHandle.getAttribute("xmi.value", (String) null);
                }
                if (value != null)
                {
                    messageIds.addName(value);
                }
            }
        }

        return element;
    }

    /**
     * Create the interaction operand.
     */
    private InteractionOperand createOperand(XmlElement handle, ModelElement3 owner, ModelProperty targetProp,
            DiagramContext context)
    {
        // The cast relies on createForHandle returning an InteractionOperand for this type name.
        InteractionOperand element = (InteractionOperand) createForHandle(handle,
                "InteractionOperand", XmiPropertyReader.peekName(handle), context, owner, targetProp, this);
        XmiPropertyReader.readName(handle, element, context);
        return element;
    }

    /**
     * Expected override.
     */
    @Override
    protected void finish(DiagramContext context)
    {
        // messages
        if (messageIds != null)
        {
            String[] names = messageIds.getNames();
            int len = names == null ? 0 : names.length;
            // The len check avoids fetching the messages collection when no id was recorded.
            if (len > 0)
            {
                ModelElementCollection messages = ((InteractionOperand) getElement()).getMessages();
                for (int i = 0; i < len; i++)
                {
                    // An id that is not found is dropped. For example, ids {"m1","m2"} with only
                    // m2 in the context add only m2 to the operand.
                    ModelElement3 me = context.findModel(names[i]);
                    if (me != null)
                    {
                        messages.addMetaModelElement(me);
                    }
                }
            }
        }
    }
}
