/*
 * Exports a message as a UML Class node with a BPMN Message stereotype. It records the ids of the
 * message's from and to participants as the From and To tagged values, then writes the element
 * through BpmnExportHelper.
 */
package app.bpmn.ea;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Message2;
import app.model.ModelElement3;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class MessageExporter extends ModelElementExporter {

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node, ExportContext context) {
        Message2 message = (Message2) element;
        String elementName = "Class";
        String umlType = "uml:" + elementName;

        writeMessageAttributes(message, node, umlType, context);

        // The stereotype is linked through base_Class to match the node's uml:Class type.
        context.getElementsNode().addChild("BPMN:Message").setAttribute("base_Class", context.getElementId(message));

        // The ids of the participants the message goes from and to.
        String fromRef = BpmnExportHelper.getElementId(message.getFromRef(), context);
        String toRef = BpmnExportHelper.getElementId(message.getToRef(), context);

        elementName = "Message";
        TaggedValues tags = new TaggedValues(elementName);
        tags.setTagValue("From", fromRef);
        tags.setTagValue("To", toRef);
        // "Class" serves as both the UML type and the reference passed to writeElement, while
        // "Message" selects the tag definitions.
        BpmnExportHelper.writeElement(message, umlType, "Class", elementName, tags, context);
    }

    private void writeMessageAttributes(Message2 message, XmlElement node, String umlType, ExportContext context) {
        node.setAttribute("xmi:type", umlType);
        node.setAttribute("xmi:id", context.getElementId(message));
        XmiPropertyIo.exportName(message, node);
    }
}
