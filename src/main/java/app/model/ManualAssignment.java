package app.model;

/**
 * An assignment that asks the user for a variable's value, under a label.
 */
public interface ManualAssignment extends ModelElement3 {

    default Variable getVariable() {
        return (Variable) getModelPropertyAsMetaModelElement("variable");
    }

    default String getLabel() {
        return getModelPropertyAsString("label");
    }

    default boolean isMandatory() {
        return getModelPropertyAsBoolean("mandatory");
    }
}
