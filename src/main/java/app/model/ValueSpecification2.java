package app.model;

/**
 * A value specification (model type "ValueSpecification"), as the model hands it out: the element
 * it refers to, or its value given as text. Callers read each under several names.
 */
public interface ValueSpecification2 extends ModelElement3 {

    /** The element the value refers to, or null when it is given as text. */
    ModelElement3 getValue();

    default ModelElement3 getElement() {
        return getValue();
    }

    default ModelElement3 getReferenced() {
        return getValue();
    }

    default ModelElement3 getValueElement() {
        return getValue();
    }

    /** The value given as text. */
    String getValueString();

    void setValue(String value);

    default String getStringValue() {
        return getValueString();
    }

    default String getLiteral() {
        return getValueString();
    }

    default String getDisplayText() {
        return getValueString();
    }
}
