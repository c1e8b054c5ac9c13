/*
 * Turns an AND gateway with at least two incoming and at most one outgoing connection into a jPDL
 * "join" element plus a layout "node", then exports the outgoing connection.
 */
package v.jpdl;

import app.node.Element2;
import app.node.ProcessNode;
import app.model.AndType;
import app.model.GatewayFigure;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class JoinExporter extends ElementExporter {

    @Override
    public boolean acceptNode(ProcessNode node, XmlElement definition, XmlElement container, ExportDispatcher dispatcher, ExportContext context) {
        boolean accepted = false;
        ModelElement3 model = getModelNode((Element2)node);

        if(model instanceof GatewayFigure) {
            ModelElement3 type = ((GatewayFigure)model).getGatewayType();
            if(type instanceof AndType) {
                // An AND gateway with 2 in and 2 out fails this rule, the fork rule and the
                // decision rule alike, so none of the three gateway exporters takes it.
                accepted = node.getIncomingCount() >= 2 && node.getOutgoingCount() <= 1;
            }
        }

        if(accepted) {
            XmlElement ee = definition.addChild("join", true);
            XmlElement ne = createNodeElement(node, definition, container, dispatcher, context);

            context.setNodeName(ee, (Element2)node);

            for(int i = 0; i < node.getOutgoingCount(); i++) {
                dispatcher.exportTransition(node.getOutgoing(i), ee, ne, context);
            }
        }

        return accepted;
    }
}
