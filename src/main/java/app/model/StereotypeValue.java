package app.model;

/**
 * One stereotype applied to an element, as a report lists it: the stereotype element and its text.
 */
public class StereotypeValue {

    private final ModelElement3 modelElement;
    private final String text;

    public StereotypeValue(ModelElement3 modelElement, String text) {
        this.modelElement = modelElement;
        this.text = text;
    }

    /** The applied "Stereotype" element. */
    public ModelElement3 getModelElement() {
        return modelElement;
    }

    /** The text the stereotype shows. */
    public String getText() {
        return text;
    }
}
