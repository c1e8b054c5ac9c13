package app2.model;

/**
 * An option of a list or combo box control on a form: its value and whether it is selected (the nickname names it).
 */
public interface ListOption extends app.model.ModelElement3 {

    default String getValue() {
        return getModelPropertyAsString("value");
    }

    default boolean isSelected() {
        return getModelPropertyAsBoolean("selected");
    }
}
