/*
 * Exports a gateway as a UML DecisionNode with a BPMN Gateway stereotype. It turns the gateway's
 * kind object into GatewayType, ExclusiveType, Instantiate and condition tags. The class of the
 * kind decides every value. A null kind, or a kind of no listed class, leaves all five tags null,
 * and the element is written as uml:Decision.
 */
package app.bpmn.ea;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.AndType;
import app.model.ComplexGatewayType;
import app.model.DataGatewayType;
import app.model.EventGatewayType;
import app.model.GatewayFigure;
import app.model.InclusiveGatewayType;
import app.model.ModelElement3;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class GatewayExporter extends ModelElementExporter {

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node, ExportContext context) {
        GatewayFigure gateway = (GatewayFigure) element;
        String elementName = "DecisionNode";
        String umlType = "uml:" + elementName;
        writeGatewayAttributes(gateway, node, umlType, context);

        context.getElementsNode().addChild("BPMN:Gateway").setAttribute("base_Decision", context.getElementId(gateway));

        String gatewayType = null;
        String eventGatewayType = null;
        String instantiate = null;
        String incomingCondition = null;
        String outgoingCondition = null;

        ModelElement3 kind = gateway.getKind();
        if (kind instanceof AndType) {
            gatewayType = "Parallel";
        } else if (kind instanceof InclusiveGatewayType) {
            gatewayType = "Inclusive";
        } else if (kind instanceof EventGatewayType) {
            // Event gateways start as Exclusive with ExclusiveType "Event". The switch below may
            // then replace GatewayType: 0 keeps "Exclusive", 1 gives "Parallel", and any other
            // number leaves the initial "Exclusive".
            gatewayType = "Exclusive";
            eventGatewayType = "Event";
            EventGatewayType gd = (EventGatewayType) kind;
            // String.valueOf stores the instantiate setting as its text form.
            instantiate = String.valueOf(gd.getInstantiate());
            switch (gd.getEventGatewayType()) {
                case 0:
                    gatewayType = "Exclusive";
                    break;
                case 1:
                    gatewayType = "Parallel";
                    break;
            }
        } else if (kind instanceof DataGatewayType) {
            gatewayType = "Exclusive";
            eventGatewayType = "Data";
        } else if (kind instanceof ComplexGatewayType) {
            // Only complex gateways carry incoming and outgoing conditions; every other kind
            // leaves both tags null.
            gatewayType = "Complex";
            ComplexGatewayType gd = (ComplexGatewayType) kind;
            incomingCondition = gd.getIncomingCondition();
            outgoingCondition = gd.getOutgoingCondition();
        }

        elementName = "Gateway";
        TaggedValues tags = new TaggedValues(elementName);
        tags.setTagValue("ExclusiveType", eventGatewayType);
        tags.setTagValue("GatewayType", gatewayType);
        tags.setTagValue("IncomingCondition", incomingCondition);
        tags.setTagValue("OutgoingCondition", outgoingCondition);
        tags.setTagValue("Instantiate", instantiate);
        // The node was typed uml:DecisionNode, but writeElement receives uml:Decision with the
        // reference "Decision".
        BpmnExportHelper.writeElement(gateway, "uml:Decision", "Decision", elementName, tags, context);
    }

    private void writeGatewayAttributes(GatewayFigure activity, XmlElement node, String umlType, ExportContext context) {
        node.setAttribute("xmi:type", umlType);
        node.setAttribute("xmi:id", context.getElementId(activity));
        XmiPropertyIo.exportName(activity, node);
    }
}
