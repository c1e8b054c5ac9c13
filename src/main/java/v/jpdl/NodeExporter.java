/*
 * Turns automated tasks and ownerless nested nodes into generic jPDL "node" elements with a
 * matching layout "node". A task qualifies when it has no type or one of the six listed automated
 * types. Manual and user tasks are refused here and reach the task-node exporter, which is
 * registered after this one. A nested node qualifies only when it has no owner and its trigger is
 * missing or one of the listed kinds. Each accepted node then has its outgoing connections
 * exported as transitions.
 */
package v.jpdl;

import app.node.Element2;
import app.node.ProcessNode;
import app.model.ModelElement3;
import app.model.NestedNode;
import app.model.Task;
import app.model.BusinessRuleTask;
import app.model.CancelTrigger;
import app.model.CompensationTrigger;
import app.model.ErrorTrigger;
import app.elements.EscalationTrigger;
import app.model.LinkTrigger;
import app.model.MessageTrigger;
import app.model.MultipleTrigger;
import v.metamodel.ParallelMultipleTrigger;
import app.model.ReceiveTask;
import app.model.ReferenceTask;
import app.model.RuleTrigger;
import app.model.ScriptTask;
import app.model.SendTask;
import app.model.ServiceTask;
import app.model.SignalTrigger;
import app.xml.XmlElement;

public class NodeExporter extends ElementExporter {

    @Override
    public boolean acceptNode(ProcessNode node, XmlElement definition, XmlElement container, ExportDispatcher dispatcher, ExportContext context) {
        boolean accepted = false;
        ModelElement3 model = getModelNode((Element2)node);

        if(model instanceof Task) {
            ModelElement3 type = ((Task)model).getTaskType();
            if(type == null ||
               type instanceof BusinessRuleTask ||
               type instanceof ReceiveTask ||
               type instanceof ReferenceTask ||
               type instanceof ScriptTask ||
               type instanceof SendTask ||
               type instanceof ServiceTask) {
                accepted = true;
            }
        } else if(model instanceof NestedNode) {
            NestedNode nn = (NestedNode)model;
            // A nested node that has an owner is refused here whatever its trigger, leaving it to
            // later exporters.
            if(node.getOwner() == null) {
                ModelElement3 type = nn.getTrigger();
                if(type == null ||
                   type instanceof CancelTrigger ||
                   type instanceof CompensationTrigger ||
                   type instanceof ErrorTrigger ||
                   type instanceof EscalationTrigger ||
                   type instanceof LinkTrigger ||
                   type instanceof MessageTrigger ||
                   type instanceof MultipleTrigger ||
                   type instanceof ParallelMultipleTrigger ||
                   type instanceof RuleTrigger ||
                   type instanceof SignalTrigger) {
                    accepted = true;
                }
            }
        }

        // The definition element goes under the given definition parent and the layout element
        // under the given container, so nesting follows whatever parents the caller passed.
        if(accepted) {
            XmlElement ee = definition.addChild("node", true);
            XmlElement ne = createNodeElement(node, definition, container, dispatcher, context);

            context.setNodeName(ee, (Element2)node);

            for(int i = 0; i < node.getOutgoingCount(); i++) {
                dispatcher.exportTransition(node.getOutgoing(i), ee, ne, context);
            }
        }

        return accepted;
    }
}
