/*
 * Exports a message flow as a UML ControlFlow carrying the ids of its source and target, with a
 * BPMN MessageFlow stereotype. It then writes the flow as a connector whose MessageRef tag holds
 * the id of the flow's message.
 */
package app.bpmn.ea;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Classifier;
import app.model.MessageFlow;
import app.model.ModelElement3;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class MessageFlowExporter extends ModelElementExporter {

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node, ExportContext context) {
        MessageFlow messageFlow = (MessageFlow) element;
        String elementName = "ControlFlow";
        String umlType = "uml:" + elementName;
        writeMessageFlowAttributes(messageFlow, node, umlType, context);

        context.getElementsNode().addChild("BPMN:MessageFlow").setAttribute("base_ControlFlow", context.getElementId(messageFlow));

        // The message id is resolved through BpmnExportHelper rather than the context, in the same
        // way as the other optional references in these exporters.
        String messageRef = BpmnExportHelper.getElementId(messageFlow.getMessage(), context);

        elementName = "MessageFlow";
        TaggedValues tags = new TaggedValues(elementName);
        tags.setTagValue("MessageRef", messageRef);
        // The connector is written with the reference "ControlFlow" and the MessageFlow tag set
        // built just above.
        BpmnExportHelper.writeConnector(messageFlow, "ControlFlow", elementName, tags, context);
    }

    private void writeMessageFlowAttributes(MessageFlow messageFlow, XmlElement node, String umlType, ExportContext context) {
        node.setAttribute("xmi:type", umlType);
        node.setAttribute("xmi:id", context.getElementId(messageFlow));
        XmiPropertyIo.exportName(messageFlow, node);

        Classifier source = messageFlow.getSource();
        // A null end is skipped, so the node may lack the source or target attribute.
        if (source != null) {
            node.setAttribute("source", context.getElementId(source));
        }
        Classifier target = messageFlow.getTarget();
        if (target != null) {
            node.setAttribute("target", context.getElementId(target));
        }
    }
}
