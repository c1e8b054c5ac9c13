package app.fields;

import app.model.ModelElement4;

/**
 * The handle of an item of an element field: the element it shows.
 */
public class ElementNode implements ElementHandle {

    private final ModelElement4 part;

    public ElementNode(ModelElement4 part) {
        this.part = part;
    }

    public ModelElement4 getPart() {
        return part;
    }
}
