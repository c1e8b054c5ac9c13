package app.evneren;

import app.model.ModelRelationship;
import app.treemode.ModeSetting;

/**
 * Node for a relationship that can be neither renamed nor dragged from the tree.
 */
public class LockedElementNode extends ModelElementNode {

    private ModelRelationship element = null;

    public LockedElementNode(ModelRelationship element, ModeSetting setting) {
        super(element, setting);
        this.element = element;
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
