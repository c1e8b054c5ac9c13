/*
 * Turns an AND gateway with at most one incoming and at least two outgoing connections into a jPDL
 * "fork" element plus a layout "node", then exports each outgoing connection. Other gateway types
 * and other connection counts are refused here.
 */
package v.jpdl;

import app.node.Element2;
import app.node.ProcessNode;
import app.model.AndType;
import app.model.GatewayFigure;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class ForkExporter extends ElementExporter {

    @Override
    public boolean acceptNode(ProcessNode node, XmlElement definition, XmlElement container, ExportDispatcher dispatcher, ExportContext context) {
        boolean accepted = false;
        ModelElement3 model = getModelNode((Element2)node);

        if(model instanceof GatewayFigure) {
            ModelElement3 type = ((GatewayFigure)model).getGatewayType();
            if(type instanceof AndType) {
                // With 1 in and 3 out this accepts. A gateway with 1 in and 1 out fails this check
                // and has already been taken by the decision exporter, which is registered
                // earlier.
                accepted = node.getIncomingCount() <= 1 && node.getOutgoingCount() >= 2;
            }
        }

        if(accepted) {
            XmlElement ee = definition.addChild("fork", true);
            XmlElement ne = createNodeElement(node, definition, container, dispatcher, context);

            context.setNodeName(ee, (Element2)node);

            for(int i = 0; i < node.getOutgoingCount(); i++) {
                dispatcher.exportTransition(node.getOutgoing(i), ee, ne, context);
            }
        }

        return accepted;
    }
}
