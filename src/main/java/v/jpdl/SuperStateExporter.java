/*
 * Turns any element whose model is an IdentifiedResource into a jPDL "super-state" with a layout
 * "node-container". Its children are dispatched with those two elements as parents, so nesting in
 * the model becomes nesting in both documents. The children are written before the super-state's
 * own outgoing transitions.
 */
package v.jpdl;

import app.node.Element2;
import app.node.ProcessNode;
import app.model.IdentifiedResource;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class SuperStateExporter extends ElementExporter {

    @Override
    public boolean acceptNode(ProcessNode node, XmlElement definition, XmlElement container, ExportDispatcher dispatcher, ExportContext context) {
        boolean accepted = false;
        ModelElement3 model = getModelNode((Element2)node);

        if(model instanceof IdentifiedResource) {
            accepted = true;
        }

        if(accepted) {
            XmlElement ee = definition.addChild("super-state", true);
            XmlElement ne = createNodeContainerElement(node, definition, container, dispatcher, context);

            context.setNodeName(ee, (Element2)node);

            for(int i = 0; i < node.getChildCount(); i++) {
                dispatcher.exportNode(node.getChild(i), ee, ne, context);
            }

            for(int i = 0; i < node.getOutgoingCount(); i++) {
                dispatcher.exportTransition(node.getOutgoing(i), ee, ne, context);
            }
        }

        return accepted;
    }
}
