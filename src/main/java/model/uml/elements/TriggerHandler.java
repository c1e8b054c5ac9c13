package model.uml.elements;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.mapping2.Event;
import app.xmi.util.XmiUtil;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

/**
 * convert UML <ChangeEvent> to ChangeTrigger, <TimeEvent> to TimeTrigger
 *
 */
public class TriggerHandler extends AbstractElementMapper
{
    /**
     * These are set only in prepare and read in createCore, so prepare must run first on each
     * element.
     */
    private String triggerName = null;

    private boolean messageEvent = false;

    /**
     * prepare parsing the XmlElement
     * @param xmlElement XmlElement
     * @param context DiagramContext
     */
    @Override
    protected void prepare(XmlElement xmlElement, DiagramContext context)
    {
        // use non-standard extension to choose the trigger type
        XmlElement extension = XmiUtil.getExtension(xmlElement);

        if (extension != null)
        {
            if (extension.hasChild("event"))
            {
                // An "event" child takes precedence over a "trigger" child.
                triggerName = "Event";
            }
            else if (extension.hasChild("trigger"))
            {
                triggerName = "AnyTrigger";
            }

            XmlElement elem = extension.getChild("type", 0);

            if (elem != null && "message event".equals(elem.getAttribute("value", (String) null)))
            {
                messageEvent = true;
            }
        }
    }

    /**
     * create and return underlying model element
     * @param xmlElement XmlElement to be parsed
     * @param owner ModelElement3 owning this model element
     * @param property ModelProperty of owner holding the model element
     * @param context DiagramContext
     * @return ModelElement3
     */
    @Override
    protected ModelElement3 createCore(XmlElement xmlElement, ModelElement3 owner, ModelProperty property, DiagramContext context)
    {
        boolean valid = Event.isValid(xmlElement, context);

        ModelElement3 element;
        String elementName;

        // A valid message event always becomes a MessageTrigger, whatever the extension or the XMI
        // type says.
        if (valid && messageEvent)
        {
            elementName = "MessageTrigger";
        }
        else
        {
            if (triggerName != null)
            {
                // "AnyTrigger" is changed to "MessageTrigger" for message events even when the
                // event is not valid.
                if (messageEvent && "AnyTrigger".equals(triggerName))
                {
                    triggerName = "MessageTrigger";
                }
                elementName = triggerName;
            }
            else
            {
                // choose the trigger type from the XMI type
                String xmiType = xmlElement.getAttribute("xmi:type", (String) null);

                if ("uml:ChangeEvent".equals(xmiType))
                {
                    elementName = "ChangeTrigger";
                }
                else if ("uml:TimeEvent".equals(xmiType))
                {
                    elementName = "TimeTrigger";
                }
                else if ("uml:SignalEvent".equals(xmiType))
                {
                    elementName = "SignalTrigger";
                }
                else if ("uml:AnyReceiveEvent".equals(xmiType))
                {
                    // An AnyReceiveEvent becomes a trigger only when valid; otherwise it is a
                    // plain Event. Unknown types follow the same rule.
                    if (valid)
                    {
                        elementName = "AnyTrigger";
                    }
                    else
                    {
                        elementName = "Event";
                    }
                }
                else if (valid)
                {
                    elementName = "AnyTrigger";
                }
                else
                {
                    elementName = "Event";
                }
            }
        }

        element = createForHandle(xmlElement, elementName, XmiPropertyIo.readAnchorName(xmlElement, context), context, owner, property, this);

        // The name is imported after creation; this mapper resolves no references.
        XmiPropertyIo.importName(xmlElement, element, context);

        return (element);
    }

    /**
     * resolve model elements associated with XML
     * @param context DiagramContext
     */
    @Override
    protected void resolveReferences(DiagramContext context)
    {
    }

}
