package app.model;

/**
 * A business rule: the element that owns a rule's text, with the id the user gave it and its
 * statement, which the model tree and the reports show beside each other.
 */
public interface RuleOwner extends ModelElement3 {

    String getUserID();

    String getStatement();

    /** The rule's text, as a Zachman cell lists it (getStatement). */
    default String getValue() {
        return getStatement();
    }
}
