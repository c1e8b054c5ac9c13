package v.model;

/**
 * A gate of an interaction, through which messages pass its border.
 */
public interface Gate extends app.model.ModelElement3 {
}
