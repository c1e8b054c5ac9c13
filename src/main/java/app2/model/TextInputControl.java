package app2.model;

/**
 * A text input on a form: its default text, the type of data it takes and whether it must be filled.
 */
public interface TextInputControl extends app.model.ModelElement3 {

    default String getValue() {
        return getModelPropertyAsString("value");
    }

    default boolean isRequired() {
        return getModelPropertyAsBoolean("required");
    }

    default int getDataType() {
        return getModelPropertyAsInt("dataType");
    }
}
