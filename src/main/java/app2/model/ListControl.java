package app2.model;

/**
 * A list on a form: its options, whether several may be chosen and whether a choice is required.
 */
public interface ListControl extends app.model.ModelElement3 {

    default boolean isRequired() {
        return getModelPropertyAsBoolean("required");
    }

    default boolean isMultiple() {
        return getModelPropertyAsBoolean("multiple");
    }

    /** The options the control offers. */
    default OptionList getOptionList() {
        return new OptionList(this);
    }
}
