package app.nodes;

import app.model.ModelElement3;

/** A model element that only groups other elements (a model). */
public interface ModelGroup extends ModelElement3 {

    /** The form section whose fields the group holds. */
    ModelSection getOwner();

    /** The group that holds the element, or null. */
    static ModelGroup holding(ModelElement3 element) {
        Object parent = element.getParent();
        return parent instanceof ModelGroup ? (ModelGroup) parent : null;
    }
}
