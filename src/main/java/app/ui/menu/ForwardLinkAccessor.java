/*
 * Gives LinkVisualizer's existing-link scan the forward reading of a connector and its
 * relationship: the connector's source node, and the relationship's from and to elements without
 * swapping them.
 */
package app.ui.menu;

import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.diagram.Connector;
import app.view.DiagramNode;

/**
 * Accessor used for the scan over the element's forward links.
 */
class ForwardLinkAccessor implements LinkEndAccessor {
    final LinkVisualizer owner;

    ForwardLinkAccessor(LinkVisualizer owner) {
        this.owner = owner;
    }

    /**
     * The scan compares this end with the target's diagram element by identity, so only connectors
     * whose source node is that element go on to the relationship checks.
     */
    public DiagramNode getOwnEnd(Connector connector) {
        return connector.getSourceNode();
    }

    public ModelElement3 getSourceElement(ModelRelationship rel) {
        return rel.getFromModelElement();
    }

    public ModelElement3 getTargetElement(ModelRelationship rel) {
        return rel.getToModelElement();
    }
}
