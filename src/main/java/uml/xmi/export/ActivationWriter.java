/*
 * Exports an activation element, cast to ActionType, as an XMI element, working in two passes over
 * its composite "activations" collection. prepareElement hands each child activation to the
 * context's exporter. exportProperties writes the id, the xmi:type "activation", the name and the
 * action's type, then writes each child activation under its own "activation" child. It also
 * writes each member of "messageEnds" as a "message" child that holds only an id reference.
 */
package uml.xmi.export;

import java.util.Iterator;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ActionType;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelLink;
import app.melvobex.XmiExporter;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

/**
 * Write activations
 */
public class ActivationWriter extends ModelElementExporter implements ModelLink
{
    @Override
    protected void prepareElement(ModelElement3 element, ExportContext objWriteContext)
    {
        super.prepareElement(element, objWriteContext);

        //
        //activations
        //
        final ModelElementCollection activations =
                element.getModelPropertyAsCompositeMetaModelElementCollection("activations");
        if (activations != null)
        {
            Iterator iter = activations.metaModelElementIterator();
            // The exporter is looked up only when there is at least one activation, so an empty or
            // missing collection does no work beyond the property lookup.
            if (iter != null && iter.hasNext())
            {
                final XmiExporter exporter = objWriteContext.getExporter();
                while (iter.hasNext())
                {
                    exporter.handleElement((ModelElement3) iter.next(), objWriteContext);
                }
            }
        }
    }

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement childElement, ExportContext objWriteContext)
    {
        // The cast requires every element routed to this writer to be an ActionType; any other
        // element type fails here with a ClassCastException before anything is written.
        final ActionType action = (ActionType) element;
        childElement.setAttribute("xmi:id", objWriteContext.getElementId(action));
        childElement.setAttribute("xmi:type", "activation");
        XmiPropertyIo.exportName(action, childElement);
        childElement.setAttribute("type", action.getType());
        
        //
        //activations
        //
        final ModelElementCollection activations =
                action.getModelPropertyAsCompositeMetaModelElementCollection("activations");
        if (activations != null)
        {
            Iterator iter = activations.metaModelElementIterator();
            if (iter != null && iter.hasNext())
            {
                while (iter.hasNext())
                {
                    XmlElement currentActivation = childElement.addChild("activation");
                    // Child activations are exported in full inside the new "activation" tag, so
                    // nested activations are written recursively through this same path.
                    this.exportNestedElement((ModelElement3) iter.next(),
                            currentActivation, objWriteContext);
                }
            }
        }
        
        //
        // Actions (messages)
        //
        final ModelElementCollection messageEnds =
                action.getModelPropertyAsMetaModelElementCollection("messageEnds");
        // "messageEnds" is read with the non-composite getter, so its members are referenced here
        // rather than owned.
        if (messageEnds != null)
        {
            Iterator iter = messageEnds.metaModelElementIterator();
            if (iter != null && iter.hasNext())
            {
                while (iter.hasNext())
                {
                    XmlElement currentMessage = childElement.addChild("message");
                    // Only the message's id is written as an idref; the message element itself is
                    // not written by this method.
                    currentMessage.setAttribute("xmi:idref", objWriteContext.getElementId((ModelElement3) iter.next()));
                }
            }
        }
    }
}
