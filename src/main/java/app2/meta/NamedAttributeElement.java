package app2.meta;

import app.model.ModelElement3;

/**
 * An attribute that keeps its value as text in a property of its own (its initial value), which
 * the attribute's text editors read and write as a whole.
 */
public interface NamedAttributeElement extends ModelElement3 {

    /** The name of the property that holds the value's text. */
    default String getValuePropertyName() {
        return "initialValue";
    }

    default String getValueText() {
        return getModelPropertyAsString(getValuePropertyName());
    }

    default void setValueText(String text) {
        setModelPropertyAsString(getValuePropertyName(), text);
    }
}
