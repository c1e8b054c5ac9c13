package app2.model;

/**
 * A combo box on a form: its options and whether a choice is required.
 */
public interface ComboBoxControl extends app.model.ModelElement3 {

    default boolean isRequired() {
        return getModelPropertyAsBoolean("required");
    }

    /** The options the control offers. */
    default OptionList getOptionList() {
        return new OptionList(this);
    }
}
