/*
 * Turns plain activities into jPDL "end-state" elements with a matching layout "node" element. A
 * plain activity qualifies when it has no result type or one of the nine listed result kinds. Any
 * other result type is refused, so the dispatcher moves on to later exporters. Outgoing
 * connections are still handed to the dispatcher as transitions of the end state.
 */
package v.jpdl;

import app.node.Element2;
import app.node.ProcessNode;
import app.model.ModelElement3;
import app.model.PlainActivity;
import app.model.TerminateResult;
import app.model.CancelResult;
import app.model.CompensationResult;
import app.model.ErrorResult;
import app.model.EscalationResult;
import app.model.LinkResult;
import app.model.MessageResult;
import app.model.MultipleResult;
import app.model.SignalResult;
import app.xml.XmlElement;

public class EndStateExporter extends ElementExporter {

    @Override
    public boolean acceptNode(ProcessNode node, XmlElement definition, XmlElement container, ExportDispatcher dispatcher, ExportContext context) {
        boolean accepted = false;
        ModelElement3 model = getModelNode((Element2)node);

        if(model instanceof PlainActivity) {
            ModelElement3 type = ((PlainActivity)model).getResultType();
            if(type == null ||
               type instanceof CancelResult ||
               type instanceof CompensationResult ||
               type instanceof ErrorResult ||
               type instanceof EscalationResult ||
               type instanceof LinkResult ||
               type instanceof MessageResult ||
               type instanceof MultipleResult ||
               type instanceof SignalResult ||
               type instanceof TerminateResult) {
                accepted = true;
            }
        }

        if(accepted) {
            XmlElement ee = definition.addChild("end-state", true);
            XmlElement ne = createNodeElement(node, definition, container, dispatcher, context);

            // This element is named after the layout element is created, and the namer caches
            // names per model element, so both elements carry the same name.
            context.setNodeName(ee, (Element2)node);

            for(int i = 0; i < node.getOutgoingCount(); i++) {
                dispatcher.exportTransition(node.getOutgoing(i), ee, ne, context);
            }
        }

        return accepted;
    }
}
