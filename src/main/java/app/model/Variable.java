package app.model;

/**
 * A workflow variable: its type code (0 String, 1 int, 2 float) and default value.
 */
public interface Variable extends ModelElement3 {

    default int getType() {
        return getModelPropertyAsInt("type");
    }

    default String getDefaultValue() {
        return getModelPropertyAsString("defaultValue");
    }
}
