/*
 * Exports a sequence flow as a UML ControlFlow carrying the ids of its source and target, with a
 * BPMN SequenceFlow stereotype. It then writes the flow as a connector tagged with its condition
 * expression and a ConditionType word derived from the flow's numeric condition type.
 */
package app.bpmn.ea;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.SequenceConnection;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class SequenceFlowExporter extends ModelElementExporter {

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node, ExportContext context) {
        SequenceConnection flow = (SequenceConnection) element;
        String elementName = "ControlFlow";
        String umlType = "uml:" + elementName;
        writeSequenceFlowAttributes(flow, node, umlType, context);

        context.getElementsNode().addChild("BPMN:SequenceFlow").setAttribute("base_ControlFlow", context.getElementId(flow));

        elementName = "SequenceFlow";
        TaggedValues tags = new TaggedValues(elementName);
        // The expression is stored as given, whatever the condition type.
        tags.setTagValue("ConditionExpression", flow.getConditionExpression());
        // The mapping is 0 to "None", 1 to "Expression" and 2 to "Default". Any other number sets
        // nothing, so the ConditionType tag keeps whatever notes its definition already had.
        switch (flow.getConditionType()) {
            case 0:
                tags.setTagValue("ConditionType", "None");
                break;
            case 1:
                tags.setTagValue("ConditionType", "Expression");
                break;
            case 2:
                tags.setTagValue("ConditionType", "Default");
                break;
        }
        BpmnExportHelper.writeConnector(flow, "ControlFlow", elementName, tags, context);
    }

    private void writeSequenceFlowAttributes(SequenceConnection flow, XmlElement node, String umlType, ExportContext context) {
        node.setAttribute("xmi:type", umlType);
        node.setAttribute("xmi:id", context.getElementId(flow));
        XmiPropertyIo.exportName(flow, node);

        Classifier source = flow.getSource();
        // A null end is skipped, so the node may lack the source or target attribute.
        if (source != null) {
            node.setAttribute("source", context.getElementId(source));
        }
        Classifier target = flow.getTarget();
        if (target != null) {
            node.setAttribute("target", context.getElementId(target));
        }
    }
}
