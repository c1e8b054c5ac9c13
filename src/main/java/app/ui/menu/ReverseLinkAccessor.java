package app.ui.menu;

import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.diagram.Connector;
import app.view.DiagramNode;

/**
 * Accessor used for the scan over the element's reverse links; the
 * relationship ends are swapped.
 */
class ReverseLinkAccessor implements LinkEndAccessor {
    final LinkVisualizer owner;

    ReverseLinkAccessor(LinkVisualizer owner) {
        this.owner = owner;
    }

    /**
     * For reverse links this element sits at the target end, so from and to are swapped relative
     * to the forward accessor.
     */
    public DiagramNode getOwnEnd(Connector connector) {
        return connector.getTargetNode();
    }

    public ModelElement3 getSourceElement(ModelRelationship rel) {
        return rel.getToModelElement();
    }

    public ModelElement3 getTargetElement(ModelRelationship rel) {
        return rel.getFromModelElement();
    }
}
