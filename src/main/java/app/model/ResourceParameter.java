package app.model;

/**
 * A parameter of a business process resource: its type and whether it is required.
 */
public interface ResourceParameter extends ModelElement3 {

    ValueSpecification getType();

    void setType(ValueSpecification type);

    boolean isRequired();

    default void setRequired(boolean required) {
        setModelPropertyAsBoolean("required", required);
    }
}
