/*
 * Exports an intermediate event, choosing between two UML types from how the event appears on its
 * diagram, then turns its trigger object into tagged values. A name label of either label class
 * makes the event an ObjectNode; anything else makes it a SendSignalAction. That one choice then
 * sets the node's xmi:type, the stereotype's base attribute, and the type and reference passed to
 * writeElement, so these three stay consistent.
 */
package app.bpmn.ea;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.CancelTrigger;
import app.model.CompensationTrigger;
import app.model.ErrorTrigger;
import app.model.MessageTrigger;
import app.model.ModelElement3;
import app.model.MultipleTrigger;
import app.model.NestedNode;
import app.model.SignalTrigger;
import app.model.TimerTrigger;
import app.shapes.LabelShape;
import app.shapes.SubProcessShape;
import app.shape.TextLabel;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class IntermediateEventExporter extends ModelElementExporter {

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node, ExportContext context) {
        NestedNode nestedNode = (NestedNode) element;

        // The result of findDiagramElement is cast to SubProcessShape. A null result is handled
        // and leads to SendSignalAction; a result of another class would throw ClassCastException.
        SubProcessShape node3 = (SubProcessShape) BpmnExportHelper.findDiagramElement(nestedNode, "BPIntermediateEvent", context.getModel().getDiagrams());

        // Labelled intermediate events are exported as object nodes
        String umlType;
        if (node3 != null && (node3.getNameLabel() instanceof TextLabel || node3.getNameLabel() instanceof LabelShape)) {
            umlType = "uml:ObjectNode";
        } else {
            umlType = "uml:SendSignalAction";
        }
        writeIntermediateEventAttributes(nestedNode, node, umlType, context);

        XmlElement serviceTask = context.getElementsNode().addChild("BPMN:IntermediateEvent");
        // The base attribute name must match the node type chosen above: base_ObjectNode for
        // labelled events, base_Event otherwise.
        if (umlType.equals("uml:ObjectNode")) {
            serviceTask.setAttribute("base_ObjectNode", context.getElementId(nestedNode));
        } else {
            serviceTask.setAttribute("base_Event", context.getElementId(nestedNode));
        }

        String triggerType = null;

        String timeCycle = null;
        String timeDate = null;
        String errorCode = null;
        String messageRef = null;
        String signalRef = null;
        String webServiceRef = null;
        String activityRef = null;
        String conditionRef = null;
        String implementation = null;
        ModelElement3 trigger = nestedNode.getTrigger();
        // The first matching trigger class wins, and a null or unlisted trigger gives "None".
        // Example: a TimerTrigger sets Trigger to "Timer" and copies both the time cycle and the
        // time date, leaving ErrorCode null.
        if (trigger instanceof MessageTrigger) {
            triggerType = "Message";
            MessageTrigger mt = (MessageTrigger) trigger;
            messageRef = BpmnExportHelper.getElementId(mt.getMessage(), context);
            implementation = BpmnExportHelper.getImplementationType(mt.getImplementation());
        } else if (trigger instanceof TimerTrigger) {
            triggerType = "Timer";
            TimerTrigger tt = (TimerTrigger) trigger;
            timeCycle = tt.getTimeCycle();
            timeDate = tt.getTimeDate();
        } else if (trigger instanceof ErrorTrigger) {
            triggerType = "Error";
            ErrorTrigger et = (ErrorTrigger) trigger;
            errorCode = et.getErrorCode();
        } else if (trigger instanceof CancelTrigger) {
            triggerType = "Cancel";
            CancelTrigger ct = (CancelTrigger) trigger;
        } else if (trigger instanceof CompensationTrigger) {
            triggerType = "Compensation";
            CompensationTrigger ct = (CompensationTrigger) trigger;
            activityRef = BpmnExportHelper.getElementId(ct.getActivity(), context);
        } else if (trigger instanceof MultipleTrigger) {
            triggerType = "Multiple";
            MultipleTrigger mt = (MultipleTrigger) trigger;
        } else if (trigger instanceof SignalTrigger) {
            triggerType = "Signal";
            SignalTrigger st = (SignalTrigger) trigger;
        } else {
            triggerType = "None";
        }

        String elementName = "IntermediateEvent";
        TaggedValues tags = new TaggedValues(elementName);

        tags.setTagValue("Trigger", triggerType);
        tags.setTagValue("Implementation", implementation);
        tags.setTagValue("TimeCycle", timeCycle);
        tags.setTagValue("TimeDate", timeDate);
        tags.setTagValue("ErrorCode", errorCode);
        tags.setTagValue("ActivityRef", activityRef);
        tags.setTagValue("ConditionRef", conditionRef);
        tags.setTagValue("MessageRef", messageRef);
        tags.setTagValue("SignalRef", signalRef);
        tags.setTagValue("WebServiceRef", webServiceRef);

        // Unlabelled events are written as uml:Event with the reference "Event", not as the
        // SendSignalAction type their node carries. Example: an event with no label gets node type
        // uml:SendSignalAction, the stereotype attribute base_Event and the writeElement type
        // uml:Event.
        String objectRef;
        if (umlType.equals("uml:ObjectNode")) {
            umlType = "uml:ObjectNode";
            objectRef = "ObjectNode";
        } else {
            umlType = "uml:Event";
            objectRef = "Event";
        }
        BpmnExportHelper.writeElement(nestedNode, umlType, objectRef, elementName, tags, context);
    }

    private void writeIntermediateEventAttributes(NestedNode nestedNode, XmlElement node, String umlType, ExportContext context) {
        node.setAttribute("xmi:type", umlType);
        node.setAttribute("xmi:id", context.getElementId(nestedNode));
        XmiPropertyIo.exportName(nestedNode, node);
    }
}
