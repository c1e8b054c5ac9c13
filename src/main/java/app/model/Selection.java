package app.model;

/**
 * A model element chosen as a value, such as the classifier a code detail's type refers to or
 * the method a delegate stands for.
 */
public final class Selection {

    private final ModelElement3 element;

    public Selection(ModelElement3 element) {
        this.element = element;
    }

    /** A selection of the element, or null when there is none. */
    public static Selection of(ModelElement3 element) {
        return element == null ? null : new Selection(element);
    }

    public ModelElement3 getElement() {
        return element;
    }
}
