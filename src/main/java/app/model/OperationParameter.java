package app.model;

/**
 * A parameter listed in a parameter diagram: its data type and whether it is required.
 */
public interface OperationParameter extends ModelElement3 {

    DataType getType();

    void setType(DataType type);

    boolean isRequired();

    /** The value taken when the parameter is not given ("defaultValue"). */
    String getDefaultValue();

    /** The description of the parameter ("description"). */
    String getDescription();
}
