package app2.model;

/**
 * A text area on a form: its default text and whether it must be filled.
 */
public interface TextAreaControl extends app.model.ModelElement3 {

    default String getValue() {
        return getModelPropertyAsString("value");
    }

    default boolean isRequired() {
        return getModelPropertyAsBoolean("required");
    }
}
