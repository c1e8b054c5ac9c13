/*
 * Imports intermediate events in two steps that share the node's "trigger" property. createCore
 * finds the existing element, registers it and copies its documentation. For a NestedNode it then
 * sets the trigger's model type from the Trigger tag and fills the message implementation, timer
 * or error fields. resolveReferences reads back the trigger stored on the node and links a message
 * trigger to a Message2 named by MessageRef, or a compensation trigger to a Task or Activity named
 * by ActivityRef. Because of this, the trigger must have been created in createCore before
 * resolveReferences can attach any references.
 */
package app.bpmn.mapping;

import app.bpmn.ea.BpmnExportHelper;
import app.bpmn.ea.TaggedValues;
import app.diagram12.DiagramContext;
import app.model.Activity;
import app.model.CancelTrigger;
import app.model.CompensationTrigger;
import app.model.ErrorTrigger;
import app.model.Message2;
import app.model.MessageTrigger;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.MultipleTrigger;
import app.model.NestedNode;
import app.model.SignalTrigger;
import app.model.Task;
import app.model.TimerTrigger;
import app.util.Logger;
import app.xml.XmlElement;

public class BpIntermediateEventMapper extends ElementConverter
{
    @Override
    public String getTypeName()
    {
        return "BPIntermediateEvent";
    }

    @Override
    protected ModelElement3 createCore(XmlElement xmlElement, ModelElement3 parent, ModelProperty property, DiagramContext context)
    {
        ModelElement3 modelElem = findModelElement(context);
        if (modelElem != null)
        {
            accepts(modelElem, context);
            applyDocumentation(modelElem);
            if (modelElem instanceof NestedNode)
            {
                NestedNode nn = (NestedNode) modelElem;
                TaggedValues tv = TaggedValues.readTags(xmlElement);
                // Only the listed Trigger values act. "None" clears the trigger, while a missing
                // or unknown value leaves whatever trigger the node already has.
                String tt = tv.getTagValue("Trigger");
                if ("Message".equals(tt))
                {
                    MessageTrigger mt = (MessageTrigger) this.createTriggerElement(nn, context, "BPMessageTrigger");
                    // The implementation is written through a shared helper. It receives the
                    // trigger, the property name "implementation", the tags and the context.
                    BpmnExportHelper.applyImplementation(mt, "implementation", tv, context);
                }
                else if ("Timer".equals(tt))
                {
                    TimerTrigger tt1 = (TimerTrigger) this.createTriggerElement(nn, context, "BPTimerTrigger");
                    // TimeCycle and TimeDate are both copied whether or not either tag is present.
                    tt1.setTimeCycle(tv.getTagValue("TimeCycle"));
                    tt1.setTimeDate(tv.getTagValue("TimeDate"));
                }
                else if ("Error".equals(tt))
                {
                    ErrorTrigger tt1 = (ErrorTrigger) this.createTriggerElement(nn, context, "BPErrorTrigger");
                    tt1.setErrorCode(tv.getTagValue("ErrorCode"));
                }
                else if ("Cancel".equals(tt))
                {
                    // Cancel, Compensation, Multiple and Signal only set the trigger's model type
                    // here and read no further tags.
                    this.createTriggerElement(nn, context, "BPCancelTrigger");
                }
                else if ("Compensation".equals(tt))
                {
                    this.createTriggerElement(nn, context, "BPCompensationTrigger");
                }
                else if ("Multiple".equals(tt))
                {
                    this.createTriggerElement(nn, context, "BPMultipleTrigger");
                }
                else if ("Signal".equals(tt))
                {
                    this.createTriggerElement(nn, context, "BPSignalTrigger");
                }
                else if ("None".equals(tt))
                {
                    // Once the trigger is cleared, getTrigger in resolveReferences returns null.
                    // Since null instanceof is false, no reference branch runs for this node.
                    nn.setTrigger(null);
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

            if (modelElem instanceof NestedNode)
            {
                NestedNode nn = (NestedNode) modelElem;
                TaggedValues tv = TaggedValues.readTags(xmlElement);


                // The branch is chosen from the trigger object on the node, not from the Trigger
                // tag. A trigger kept from an earlier import is therefore still resolved according
                // to its actual class.
                ModelElement3 trigger = nn.getTrigger();
                if (trigger instanceof MessageTrigger)
                {
                    MessageTrigger ctrigger = (MessageTrigger) trigger;
                    // The MessageRef tag value is resolved through the helper. The result is
                    // applied only if it is a Message2, so a missing or wrong-kind reference
                    // leaves the message unset.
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
                    CompensationTrigger ctrigger = (CompensationTrigger) trigger;
                    ModelElement3 mr = BpmnExportHelper.findModelElement(tv.getTagValue("ActivityRef"), context);
                    // A resolved element is accepted if it is a Task or an Activity; any other
                    // kind leaves the trigger's activity unchanged.
                    if (mr instanceof Task || mr instanceof Activity)
                    {
                        ctrigger.setActivity(mr);
                    }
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
     * All trigger kinds share the single property "trigger", so choosing a new kind replaces the
     * old trigger object.
     */
    private ModelElement3 createTriggerElement(NestedNode nestedNode, DiagramContext context, String modelType)
    {
        return getOrCreateProperty(nestedNode, "trigger", context, modelType);
    }

    // Reuses the existing composite property if it already has the required model type, otherwise replaces it
    private ModelElement3 getOrCreateProperty(ModelElement3 current, String propertyName, DiagramContext context, String requiredType)
    {
        // Example: a node holding a BPTimerTrigger that is asked for BPTimerTrigger keeps the same
        // object, so it is updated in place. If it is asked for BPErrorTrigger instead, a new
        // element replaces the timer.
        ModelElement3 result = current.getModelPropertyAsCompositeMetaModelElement(propertyName);
        if ((result == null) || (!requiredType.equals(result.getModelType())))
        {
            result = context.getProject().getMetaModel().createByType(requiredType);
            current.setModelPropertyAsCompositeMetaModelElement(propertyName, result);
        }
        return result;
    }
}
