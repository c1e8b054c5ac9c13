/*
 * Exports a start event as a UML SendSignalAction node with a BPMN StartEvent stereotype and turns
 * its trigger object into tagged values. The element is then written through BpmnExportHelper as
 * uml:Event. Five tags are set: Trigger, Implementation, TimeCycle, TimeDate and ErrorCode.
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
import app.model.SignalTrigger;
import app.model.StartEvent;
import app.model.TimerTrigger;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class StartEventExporter extends ModelElementExporter {

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node, ExportContext context) {
        StartEvent startEvent = (StartEvent) element;
        String elementName = "Event";
        String umlType = "uml:" + "SendSignalAction";

        writeStartEventAttributes(startEvent, node, umlType, context);

        context.getElementsNode().addChild("BPMN:StartEvent").setAttribute("base_Event", context.getElementId(startEvent));

        String triggerString = null;
        String timeCycle = null;
        String timeDate = null;
        String errorCode = null;
        String messageRef = null;
        String signalRef = null;
        String webServiceRef = null;
        String implementation = null;

        // The first matching trigger class wins, and a null or unlisted trigger gives "None".
        // Example: an ErrorTrigger gives Trigger "Error" with its error code. Cancel,
        // compensation, multiple and signal triggers set only the Trigger text.
        ModelElement3 trigger = startEvent.getTrigger();

        if (trigger instanceof MessageTrigger) {
            triggerString = "Message";
            MessageTrigger mt = (MessageTrigger) trigger;
            messageRef = BpmnExportHelper.getElementId(mt.getMessage(), context);
            // A message trigger also supplies the Implementation tag, converted by
            // BpmnExportHelper.
            implementation = BpmnExportHelper.getImplementationType(mt.getImplementation());
        } else if (trigger instanceof TimerTrigger) {
            triggerString = "Timer";
            TimerTrigger tt = (TimerTrigger) trigger;
            timeCycle = tt.getTimeCycle();
            timeDate = tt.getTimeDate();
        } else if (trigger instanceof ErrorTrigger) {
            triggerString = "Error";
            ErrorTrigger st = (ErrorTrigger) trigger;
            errorCode = st.getErrorCode();
        } else if (trigger instanceof CancelTrigger) {
            triggerString = "Cancel";
            CancelTrigger st = (CancelTrigger) trigger;
        } else if (trigger instanceof CompensationTrigger) {
            triggerString = "Compensation";
            CompensationTrigger st = (CompensationTrigger) trigger;
        } else if (trigger instanceof MultipleTrigger) {
            triggerString = "Multiple";
            MultipleTrigger st = (MultipleTrigger) trigger;
        } else if (trigger instanceof SignalTrigger) {
            triggerString = "Signal";
            SignalTrigger st = (SignalTrigger) trigger;
        } else {
            triggerString = "None";
        }

        elementName = "StartEvent";
        TaggedValues tags = new TaggedValues(elementName);
        tags.setTagValue("Trigger", triggerString);
        tags.setTagValue("Implementation", implementation);
        tags.setTagValue("TimeCycle", timeCycle);
        tags.setTagValue("TimeDate", timeDate);
        tags.setTagValue("ErrorCode", errorCode);
        // The node was typed uml:SendSignalAction, but writeElement receives uml:Event with the
        // reference "Event".
        BpmnExportHelper.writeElement(startEvent, "uml:Event", "Event", elementName, tags, context);

    }

    private void writeStartEventAttributes(StartEvent startEvent, XmlElement node, String umlType, ExportContext context) {
        node.setAttribute("xmi:type", umlType);
        node.setAttribute("xmi:id", context.getElementId(startEvent));
        XmiPropertyIo.exportName(startEvent, node);
    }
}
