package app2.model;

/**
 * A check box on a form: its value and whether it starts selected.
 */
public interface CheckBoxControl extends app.model.ModelElement3 {

    default String getValue() {
        return getModelPropertyAsString("value");
    }

    default boolean isSelected() {
        return getModelPropertyAsBoolean("selected");
    }
}
