/*
 * Exports a group as a UML Class node and adds a BPMN Group stereotype entry linked through
 * base_Event. The element is then written as uml:Boundary with the Group tag definitions and no
 * tag values set.
 */
package app.bpmn.ea;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.IdentifiedResource;
import app.model.ModelElement3;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class GroupExporter extends ModelElementExporter {

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node, ExportContext context) {
        IdentifiedResource group = (IdentifiedResource) element;
        String elementName = "Class";
        String umlType = "uml:" + elementName;

        writeGroupAttributes(group, node, umlType, context);

        // The stereotype entry and the node share the context id of this group, which is what ties
        // them together in the output.
        context.getElementsNode().addChild("BPMN:Group").setAttribute("base_Event", context.getElementId(group));
        elementName = "Group";
        BpmnExportHelper.writeElement(group, "uml:Boundary", "Boundary", elementName, new TaggedValues(elementName), context);
    }

    private void writeGroupAttributes(IdentifiedResource group, XmlElement node, String umlType, ExportContext context) {
        node.setAttribute("xmi:type", umlType);
        node.setAttribute("xmi:id", context.getElementId(group));
        XmiPropertyIo.exportName(group, node);
    }
}
