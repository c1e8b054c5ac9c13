/*
 * Imports start events in two steps that share the event's "trigger" property. createCore finds
 * the existing element, registers it and copies its documentation. For a StartEvent it then sets
 * the trigger's model type from the Trigger tag and fills the message implementation, timer or
 * error fields. resolveReferences reads back the stored trigger, and only for a message trigger
 * sets the Message2 named by MessageRef. createCore therefore has to create the trigger first
 * before the message link can be attached.
 */
package app.bpmn.mapping;

import app.bpmn.ea.BpmnExportHelper;
import app.bpmn.ea.TaggedValues;
import app.diagram12.DiagramContext;
import app.model.CancelTrigger;
import app.model.CompensationTrigger;
import app.model.ErrorTrigger;
import app.model.Message2;
import app.model.MessageTrigger;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.MultipleTrigger;
import app.model.SignalTrigger;
import app.model.StartEvent;
import app.model.TimerTrigger;
import app.util.Logger;
import app.xml.XmlElement;

public class BpStartEventMapper extends ElementConverter
{
    @Override
    public String getTypeName()
    {
        return "BPStartEvent";
    }

    @Override
    protected ModelElement3 createCore(XmlElement xmlElement, ModelElement3 parent, ModelProperty property, DiagramContext context)
    {
        ModelElement3 modelElem = findModelElement(context);
        if (modelElem != null)
        {
            accepts(modelElem, context);
            applyDocumentation(modelElem);
            if (modelElem instanceof StartEvent)
            {
                StartEvent act = (StartEvent) modelElem;
                TaggedValues tv = TaggedValues.readTags(xmlElement);
                // Only the listed Trigger values act. "None" clears the trigger, while a missing
                // or unknown value leaves the existing trigger in place.
                String tt = tv.getTagValue("Trigger");
                if ("Message".equals(tt))
                {
                    MessageTrigger mt = (MessageTrigger) this.createTriggerElement(act, context, "BPMessageTrigger");
                    // The implementation is written through a shared helper. It receives the
                    // trigger, the property name "implementation", the tags and the context.
                    BpmnExportHelper.applyImplementation(mt, "implementation", tv, context);
                }
                else if ("Timer".equals(tt))
                {
                    TimerTrigger tt1 = (TimerTrigger) this.createTriggerElement(act, context, "BPTimerTrigger");
                    // TimeCycle and TimeDate are both copied whether or not either tag is present.
                    tt1.setTimeCycle(tv.getTagValue("TimeCycle"));
                    tt1.setTimeDate(tv.getTagValue("TimeDate"));
                }
                else if ("Error".equals(tt))
                {
                    ErrorTrigger tt1 = (ErrorTrigger) this.createTriggerElement(act, context, "BPErrorTrigger");
                    tt1.setErrorCode(tv.getTagValue("ErrorCode"));
                }
                else if ("Cancel".equals(tt))
                {
                    // Cancel, Compensation, Multiple and Signal only set the trigger's model type
                    // here and read no further tags.
                    this.createTriggerElement(act, context, "BPCancelTrigger");
                }
                else if ("Compensation".equals(tt))
                {
                    this.createTriggerElement(act, context, "BPCompensationTrigger");
                }
                else if ("Multiple".equals(tt))
                {
                    this.createTriggerElement(act, context, "BPMultipleTrigger");
                }
                else if ("Signal".equals(tt))
                {
                    this.createTriggerElement(act, context, "BPSignalTrigger");
                }
                else if ("None".equals(tt))
                {
                    // Once the trigger is cleared, getTrigger in resolveReferences returns null
                    // and none of the instanceof branches match.
                    act.setTrigger(null);
                }
            }
        }
        else
        {
            Logger.log(">>> Cannot find the modelref of ea element: " + modelElem + ", " + xmlElement.getAttribute("xmi:idref"));
        }
        return null;
    }

    @Override
    protected void resolveReferences(DiagramContext context)
    {
        ModelElement3 modelElem = findModelElement(context);
        if (modelElem != null)
        {
            XmlElement xmlElement = this.getXmlElement();
            if (modelElem instanceof StartEvent)
            {
                StartEvent act = (StartEvent) modelElem;
                TaggedValues tv = TaggedValues.readTags(xmlElement);

                // The branch is chosen from the trigger object now on the event, not from the
                // Trigger tag, so a trigger kept from an earlier import is handled by its actual
                // class.
                ModelElement3 trigger = act.getTrigger();
                if (trigger instanceof MessageTrigger)
                {
                    MessageTrigger ctrigger = (MessageTrigger) trigger;
                    // The MessageRef tag value is resolved through the helper. It is applied only
                    // if it is a Message2; otherwise the trigger's message is left unchanged.
                    ModelElement3 mr = BpmnExportHelper.findModelElement(tv.getTagValue("MessageRef"), context);
                    if (mr instanceof Message2)
                    {
                        ctrigger.setMessage((Message2) mr);
                    }
                }
                else if (trigger instanceof TimerTrigger)
                {
                    TimerTrigger ctrigger = (TimerTrigger) trigger;
                }
                else if (trigger instanceof ErrorTrigger)
                {
                    ErrorTrigger ctrigger = (ErrorTrigger) trigger;
                }
                else if (trigger instanceof CancelTrigger)
                {
                    CancelTrigger ctrigger = (CancelTrigger) trigger;
                }
                else if (trigger instanceof CompensationTrigger)
                {
                    // For start events, compensation triggers get no activity reference; only
                    // message triggers are linked in this method.
                    CompensationTrigger ctrigger = (CompensationTrigger) trigger;
                }
                else if (trigger instanceof MultipleTrigger)
                {
                    MultipleTrigger ctrigger = (MultipleTrigger) trigger;
                }
                else if (trigger instanceof SignalTrigger)
                {
                    SignalTrigger ctrigger = (SignalTrigger) trigger;
                }
            }
        }
    }

    /**
     * Every trigger kind is stored under the single property "trigger", so a new kind replaces the
     * old trigger object.
     */
    private ModelElement3 createTriggerElement(StartEvent gateway, DiagramContext context, String modelType)
    {
        return getOrCreateProperty(gateway, "trigger", context, modelType);
    }

    // Reuses the existing composite property if it already has the required model type, otherwise replaces it
    private ModelElement3 getOrCreateProperty(ModelElement3 current, String propertyName, DiagramContext context, String requiredType)
    {
        // Example: an event holding a BPMessageTrigger that is asked for BPMessageTrigger keeps
        // the same object. If it is asked for BPSignalTrigger instead, a new element is created
        // and set.
        ModelElement3 result = current.getModelPropertyAsCompositeMetaModelElement(propertyName);
        if ((result == null) || (!requiredType.equals(result.getModelType())))
        {
            result = context.getProject().getMetaModel().createByType(requiredType);
            current.setModelPropertyAsCompositeMetaModelElement(propertyName, result);
        }
        return result;
    }
}
