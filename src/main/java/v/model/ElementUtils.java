/*
 * Looks up diagram and model data for process nodes and builds their names. Each lookup goes
 * through the node's model via findElement. The model and name lookups return null when no diagram
 * element is found.
 */
package v.model;

import app.node.Element2;
import app.node.ProcessNode;
import app.model.ModelElement3;
import app.diagram.DiagramElement;
import v.util.ExportUtils;
import v.util.UniqueNamer;

public class ElementUtils extends ExportUtils {


    /* ----- LAYOUT IO ----- */

    public static final DiagramElement getNodeDefinition(Element2 node) {
        return node.getModel().findElement(node);
    }


    public static final ModelElement3 getModelNode(Element2 node) {
        DiagramElement def = getNodeDefinition(node);
        return def != null ? def.getModelElement() : null;
    }

    public static final ProcessNode getSingleChild(ProcessNode node) {
        // Returns the source of the sole incoming connection, or null when the count is not
        // exactly one. getSingleParent does the same with the target of the sole outgoing
        // connection.
        return node.getIncomingCount() == 1 ? node.getIncoming(0).getSource() : null;
    }
    
    public static final ProcessNode getSingleParent(ProcessNode node) {
        return node.getOutgoingCount() == 1 ? node.getOutgoing(0).getTarget() : null;
    }


    public static final String getNodeName(Element2 node, UniqueNamer namer) {
        if(node != null) {
            DiagramElement element = getNodeDefinition(node);
            return uniqueNameOf(element, namer);
        }
        return null;
    }
}
