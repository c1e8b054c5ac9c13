/*
 * Turns manual and user tasks into jPDL "task-node" elements with a layout "node", then exports
 * their outgoing connections.
 */
package v.jpdl;

import app.node.Element2;
import app.node.ProcessNode;
import app.model.ManualTask;
import app.model.ModelElement3;
import app.model.Task;
import app.model.UserTask;
import app.xml.XmlElement;

public class TaskNodeExporter extends ElementExporter {

    @Override
    public boolean acceptNode(ProcessNode node, XmlElement definition, XmlElement container, ExportDispatcher dispatcher, ExportContext context) {
        boolean accepted = false;
        ModelElement3 model = getModelNode((Element2)node);

        if(model instanceof Task) {
            ModelElement3 type = ((Task)model).getTaskType();
            // Untyped tasks are refused here and belong to the node exporter.
            if(type instanceof ManualTask ||
               type instanceof UserTask) {
                accepted = true;
            }
        }

        if(accepted) {
            XmlElement ee = definition.addChild("task-node", true);
            XmlElement ne = createNodeElement(node, definition, container, dispatcher, context);

            context.setNodeName(ee, (Element2)node);

            // When the node has an owner, a task with an assignment is added whose actor-id is the
            // unique name of the owner's model. If that model is null, the task and assignment are
            // still added but actor-id is skipped.
            ProcessNode tn = node.getOwner();
            if(tn != null) {
                XmlElement t = ee.addChild("task", true);
                XmlElement d = t.addChild("assignment", true);
                context.setAttributeOf(d, "actor-id", getModelNode((Element2)tn));
            }

            for(int i = 0; i < node.getOutgoingCount(); i++) {
                dispatcher.exportTransition(node.getOutgoing(i), ee, ne, context);
            }
        }

        return accepted;
    }
}
