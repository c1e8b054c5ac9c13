package app.model;

/**
 * The C++, C# and Visual Basic code detail of an attribute (model type "DotNetAttributeCodeDetail"):
 * whether the attribute is a constant, kept in its "constant" property.
 */
public interface DotNetCodeDetail extends AttributeCodeDetail {

    default boolean isConstant() {
        return getModelPropertyAsBoolean("constant");
    }

    default void setConstant(boolean value) {
        setModelPropertyAsBoolean("constant", value);
    }
}
