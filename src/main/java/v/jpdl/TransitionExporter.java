/*
 * Turns sequence connections into jPDL "transition" elements under the source's definition
 * element, with a layout "edge" under the source's layout node. Only condition types 0, 1 and 2
 * are accepted, and only type 1 adds a condition attribute taken from the connection's expression.
 * The "to" attribute names the target, prefixed with the super-states that enclose it.
 */
package v.jpdl;

import app.node.Activity;
import app.node.Element2;
import app.node.ProcessNode;
import app.model.ModelElement3;
import app.model.SequenceConnection;
import app.xml.XmlElement;
import v.util.UniqueNamer;

public class TransitionExporter extends ElementExporter {

    @Override
    public boolean acceptTransition(Activity node, XmlElement definition, XmlElement container, ExportDispatcher dispatcher, ExportContext context) {
        boolean accepted = false;
        ModelElement3 model = getModelNode(node);

        if(model instanceof SequenceConnection) {
            int type = ((SequenceConnection)model).getConditionType();
            accepted = 0 == type || 2 == type || 1 == type;
        }

        if(accepted) {
            XmlElement ee = definition.addChild("transition", true);
            XmlElement ce = createEdgeElement(node, definition, container, dispatcher, context);

            context.setNodeName(ee, node);

            if(model instanceof SequenceConnection) {
                SequenceConnection sc = (SequenceConnection)model;
                if(1 == sc.getConditionType()) {
                    context.setAttribute(ee, "condition", sc.getConditionExpression());
                }
            }

            context.setAttribute(ee, "to", buildTransitionPath(node.getSource(), node.getTarget(), context));
        }

        return accepted;
    }

    protected String buildTransitionPath(ProcessNode from, ProcessNode to, ExportContext context) {
        UniqueNamer namer = context.getNameGenerator();

        ModelElement3 model = getModelNode((Element2)to);
        String path = uniqueNameOf(model, namer);

        // prefix the target with its enclosing nodes up to the source's parent
        ProcessNode fromParent = from.getParent();
        ProcessNode parent = to.getParent();
        // With the source at top level and target B inside super-state S, the path becomes "S.B".
        // When both nodes share a parent the loop never runs and the path is just "B". The loop
        // also ends at a null parent.
        while(fromParent != parent && parent != null) {
            model = getModelNode((Element2)parent);
            path = uniqueNameOf(model, namer) + "." + path;
            parent = parent.getParent();
        }

        return path;
    }
}
