package app.model;

/**
 * The C++, C# and Visual Basic code detail of a parameter, which the parameter owns through its
 * composite property "dotnetCodeDetail": its modifier flags, each kept in the property of its name.
 */
public interface ParameterInfo extends ModelElement3 {

    default boolean isParamArray() {
        return getModelPropertyAsBoolean("paramArray");
    }

    default boolean isConst() {
        return getModelPropertyAsBoolean("const");
    }

    default void setConst(boolean value) {
        setModelPropertyAsBoolean("const", value);
    }

    default boolean isOptional() {
        return getModelPropertyAsBoolean("optional");
    }
}
