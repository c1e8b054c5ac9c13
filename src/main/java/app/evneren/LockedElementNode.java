package app.evneren;

import app.model.Relationship2;
import app.galriza.DiagramModeSetting2;

/**
 * Node for a relationship that can be neither renamed nor dragged from the tree.
 */
public class LockedElementNode extends ModelElementNode {

    private Relationship2 element = null;

    public LockedElementNode(Relationship2 element, DiagramModeSetting2 setting) {
        super(element, setting);
        this.element = element;
    }

    /** The relationship of the node; null for a relationship that is no model relationship. */
    public app.model.ModelRelationship getRelation() {
        return element instanceof app.model.ModelRelationship ? (app.model.ModelRelationship) element : null;
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public boolean isDraggable() {
        return false;
    }

}
