/*
 * Static helpers, on top of WsdlModelUtils, that map a view element to its DiagramElement through
 * the view's owner, and from there to its ModelElement3 or its qualified name. Other helpers
 * follow a DiagramNode's single outgoing or incoming link to the node at its other end.
 */
package app.ide;

import app.diagram.model.DiagramNode;
import app.diagram.model.ViewElementBase;
import bpel.wsdl.util.WsdlModelUtils;
import app.model.ModelElement3;
import app.diagram.DiagramElement;

public class ModelUtil extends WsdlModelUtils {

    public static final DiagramElement resolveEntity(ViewElementBase viewElem) {
        DiagramElement modelElem = null;
        // The view element's owner looks up the entity. A null viewElem throws a
        // NullPointerException here; only resolveQualifiedName checks for null first.
        modelElem = viewElem.getOwner().getEntity(viewElem);
        return modelElem;
    }

    public static final ModelElement3 resolveModelElement(ViewElementBase viewElem) {
        ModelElement3 modelElem = null;
        DiagramElement entity = resolveEntity(viewElem);
        // A view element with no entity yields null instead of failing.
        if (entity != null)
            modelElem = entity.getModelElement();
        return modelElem;
    }

    /**
     Returns only 1 child node, or null, if there is no child node, or more than 1 child.
     */
    public static final DiagramNode getOnlyChild(DiagramNode viewElement) {
        DiagramNode child = null;
        // The node is followed only when there is exactly one link. For example, a targetCount of
        // 0 or 2 leaves child null.
        if (viewElement.targetCount() == 1) {
            child = viewElement.getTarget(0).getToNode();
        }
        return child;
    }

    /**
     Returns only 1 parent node, or null, if there is no parent node, or more than 1 parent.
     */
    public static final DiagramNode getOnlyParent(DiagramNode viewElement) {
        DiagramNode parent = null;
        if (viewElement.sourceCount() == 1) {
            parent = viewElement.getSource(0).getFromNode();
        }
        return parent;
    }

    public static final String resolveQualifiedName(ViewElementBase viewElem) {
        String name = null;
        if (viewElem != null) {
            DiagramElement entity = resolveEntity(viewElem);
            // The entity may be null here, and it is handed to the inherited getNamedObjectName as
            // it is.
            name = getNamedObjectName(entity);
        }
        return name;
    }


}
