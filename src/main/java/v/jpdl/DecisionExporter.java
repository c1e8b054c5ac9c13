/*
 * Turns gateway figures into a jPDL "decision" element in the definition tree plus a matching
 * layout "node" element, then hands each outgoing connection to the dispatcher as a transition.
 * Complex, data, event, inclusive and untyped gateways qualify without further checks. An AND
 * gateway qualifies only with at most one incoming and one outgoing connection, which leaves the
 * split and merge shapes to the fork and join exporters.
 */
package v.jpdl;

import app.node.Element2;
import app.node.ProcessNode;
import app.model.AndType;
import app.model.ComplexGatewayType;
import app.model.DataGatewayType;
import app.model.EventGatewayType;
import app.model.GatewayFigure;
import app.model.InclusiveGatewayType;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class DecisionExporter extends ElementExporter {

    @Override
    public boolean acceptNode(ProcessNode node, XmlElement definition, XmlElement container, ExportDispatcher dispatcher, ExportContext context) {
        boolean accepted = false;
        ModelElement3 model = getModelNode((Element2)node);

        if(model instanceof GatewayFigure) {
            ModelElement3 type = ((GatewayFigure)model).getGatewayType();
            if(type == null ||
               type instanceof ComplexGatewayType ||
               type instanceof DataGatewayType ||
               type instanceof EventGatewayType ||
               type instanceof InclusiveGatewayType) {
                accepted = true;
            } else if(type instanceof AndType) {
                // An AND gateway with 1 in and 1 out becomes a decision here, while one with 1 in
                // and 3 out is refused.
                accepted = node.getOutgoingCount() <= 1 && node.getIncomingCount() <= 1;
            }
        }

        if(accepted) {
            XmlElement ee = definition.addChild("decision", true);
            XmlElement ne = createNodeElement(node, definition, container, dispatcher, context);

            context.setNodeName(ee, (Element2)node);

            for(int i = 0; i < node.getOutgoingCount(); i++) {
                dispatcher.exportTransition(node.getOutgoing(i), ee, ne, context);
            }
        }

        return accepted;
    }
}
