/*
 * Exports a lane as a UML ActivityPartition node with a BPMN Lane stereotype linked through
 * base_ActivityPartition. The element is written with the Lane tag definitions and no values set,
 * and the same UML type is used for the node and for writeElement.
 */
package app.bpmn.ea;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ModelElement3;
import app.model.ProcessDefinition;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class LaneExporter extends ModelElementExporter {

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node, ExportContext context) {
        ProcessDefinition lane = (ProcessDefinition) element;
        String elementName = "ActivityPartition";
        String umlType = "uml:" + elementName;

        writeLaneAttributes(lane, node, umlType, context);

        // The stereotype entry refers to the node by the lane's context id, so both resolve the id
        // from the same element.
        context.getElementsNode().addChild("BPMN:Lane").setAttribute("base_ActivityPartition", context.getElementId(lane));
        elementName = "Lane";
        BpmnExportHelper.writeElement(lane, umlType, "ActivityPartition", elementName, new TaggedValues(elementName), context);
    }

    private void writeLaneAttributes(ProcessDefinition lane, XmlElement node, String umlType, ExportContext context) {
        node.setAttribute("xmi:type", umlType);
        node.setAttribute("xmi:id", context.getElementId(lane));
        XmiPropertyIo.exportName(lane, node);
    }
}
