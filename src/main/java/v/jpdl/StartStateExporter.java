/*
 * Turns start events into jPDL "start-state" elements with a matching layout "node", then exports
 * each outgoing connection as a transition of the start state. A start event qualifies when it has
 * no trigger or one of the ten listed trigger kinds. Any other trigger is refused, so the
 * dispatcher offers the node to later exporters.
 */
package v.jpdl;

import app.node.Element2;
import app.node.ProcessNode;
import app.model.ModelElement3;
import app.model.StartEvent;
import app.model.CompensationTrigger;
import app.model.ErrorTrigger;
import app.elements.EscalationTrigger;
import app.model.LinkTrigger;
import app.model.MessageTrigger;
import app.model.MultipleTrigger;
import v.metamodel.ParallelMultipleTrigger;
import app.model.RuleTrigger;
import app.model.SignalTrigger;
import app.model.TimerTrigger;
import app.xml.XmlElement;

public class StartStateExporter extends ElementExporter {

    @Override
    public boolean acceptNode(ProcessNode node, XmlElement definition, XmlElement container, ExportDispatcher dispatcher, ExportContext context) {
        boolean accepted = false;
        ModelElement3 model = getModelNode((Element2)node);

        if(model instanceof StartEvent) {
            ModelElement3 type = ((StartEvent)model).getTriggerType();
            // This list differs from the nested-node list: it includes timer triggers but not
            // cancel triggers, so a start event with a cancel trigger is refused here.
            if(type == null ||
               type instanceof CompensationTrigger ||
               type instanceof ErrorTrigger ||
               type instanceof EscalationTrigger ||
               type instanceof LinkTrigger ||
               type instanceof MessageTrigger ||
               type instanceof MultipleTrigger ||
               type instanceof ParallelMultipleTrigger ||
               type instanceof RuleTrigger ||
               type instanceof SignalTrigger ||
               type instanceof TimerTrigger) {
                accepted = true;
            }
        }

        if(accepted) {
            XmlElement ee = definition.addChild("start-state", true);
            XmlElement ne = createNodeElement(node, definition, container, dispatcher, context);

            context.setNodeName(ee, (Element2)node);

            for(int i = 0; i < node.getOutgoingCount(); i++) {
                dispatcher.exportTransition(node.getOutgoing(i), ee, ne, context);
            }
        }

        return accepted;
    }
}
