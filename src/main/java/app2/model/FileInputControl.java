package app2.model;

/**
 * A file input on a form: its default value and whether a file is required.
 */
public interface FileInputControl extends app.model.ModelElement3 {

    default String getValue() {
        return getModelPropertyAsString("value");
    }

    default boolean isRequired() {
        return getModelPropertyAsBoolean("required");
    }
}
