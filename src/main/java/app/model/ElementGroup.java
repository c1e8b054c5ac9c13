package app.model;

/**
 * A group of elements that a report walks into: the elements it holds.
 */
public interface ElementGroup extends ModelElement3 {

    ModelElement2[] getChildren();

    /** The model elements among its children, in their order. */
    default ModelElementCollection getElements() {
        ModelElementList elements = new ModelElementList();
        for (ModelElement2 child : getChildren()) {
            if (child instanceof ModelElement3)
                elements.add((ModelElement3) child);
        }
        return elements;
    }
}
