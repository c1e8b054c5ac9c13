/*
 * Exports an end event as a UML SendSignalAction node with a BPMN EndEvent stereotype, then turns
 * the event's result object into tagged values. The class of the result picks the Result text and
 * which reference fields are filled. A message result fills the message id and implementation, an
 * error result fills the error code, and compensation and link results fill an activity id. All
 * other tags are passed as null, and the element is written through BpmnExportHelper as uml:Event.
 */
package app.bpmn.ea;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.CancelResult;
import app.model.CompensationResult;
import app.model.ErrorResult;
import app.model.LinkResult;
import app.model.MessageResult;
import app.model.ModelElement3;
import app.model.MultipleResult;
import app.model.PlainActivity;
import app.model.SignalResult;
import app.model.TerminateResult;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class EndEventExporter extends ModelElementExporter {

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node, ExportContext context) {
        PlainActivity endEvent = (PlainActivity) element;
        String elementName = "Event";
        // The node's xmi:type is uml:SendSignalAction, while the writeElement call at the end
        // passes uml:Event and the reference "Event".
        String umlType = "uml:" + "SendSignalAction";

        writeEventAttributes(endEvent, node, umlType, context);

        context.getElementsNode().addChild("BPMN:EndEvent").setAttribute("base_Event", context.getElementId(endEvent));

        String resultString = null;
        String timeCycle = null;
        String timeDate = null;
        String errorCode = null;
        String messageRef = null;
        String signalRef = null;
        String webServiceRef = null;
        String activityRef = null;
        String implementation = null;

        // The checks run in order and the first matching class wins. A null result, or a class not
        // listed, falls through to "None". Example: a LinkResult gives Result "Link" and an
        // ActivityRef holding the id of the link's target.
        ModelElement3 result = endEvent.getResult();

        if (result instanceof MessageResult) {
            resultString = "Message";
            MessageResult mr = (MessageResult) result;
            messageRef = BpmnExportHelper.getElementId(mr.getMessage(), context);
            implementation = BpmnExportHelper.getImplementationType(mr.getImplementation());
        } else if (result instanceof ErrorResult) {
            resultString = "Error";
            ErrorResult er = (ErrorResult) result;
            // The error code is passed through as text, with no conversion.
            errorCode = er.getErrorCode();
        } else if (result instanceof CancelResult) {
            resultString = "Cancel";
            CancelResult cr = (CancelResult) result;
        } else if (result instanceof CompensationResult) {
            resultString = "Compensation";
            CompensationResult cr = (CompensationResult) result;
            activityRef = BpmnExportHelper.getElementId(cr.getActivity(), context);
        } else if (result instanceof MultipleResult) {
            resultString = "Multiple";
            MultipleResult mr = (MultipleResult) result;
        } else if (result instanceof TerminateResult) {
            resultString = "Terminate";
            TerminateResult tr = (TerminateResult) result;
        } else if (result instanceof SignalResult) {
            resultString = "Signal";
            SignalResult sr = (SignalResult) result;
        } else if (result instanceof LinkResult) {
            resultString = "Link";
            LinkResult lr = (LinkResult) result;
            activityRef = BpmnExportHelper.getElementId(lr.getTarget(), context);
        } else {
            resultString = "None";
        }

        // The tag definitions are looked up by "EndEvent". setTagValue ignores any name not among
        // them, and a null argument just stores null notes on the matching definition.
        elementName = "EndEvent";
        TaggedValues tags = new TaggedValues(elementName);
        tags.setTagValue("Result", resultString);
        tags.setTagValue("Implementation", implementation);
        tags.setTagValue("TimeCycle", timeCycle);
        tags.setTagValue("TimeDate", timeDate);
        tags.setTagValue("ErrorCode", errorCode);
        tags.setTagValue("ActivityRef", activityRef);
        tags.setTagValue("MessageRef", messageRef);
        tags.setTagValue("SignalRef", signalRef);
        tags.setTagValue("WebServiceRef", webServiceRef);
        BpmnExportHelper.writeElement(endEvent, "uml:Event", "Event", elementName, tags, context);
    }

    private void writeEventAttributes(PlainActivity endEvent, XmlElement node, String umlType, ExportContext context) {
        node.setAttribute("xmi:type", umlType);
        node.setAttribute("xmi:id", context.getElementId(endEvent));
        XmiPropertyIo.exportName(endEvent, node);
    }

}
