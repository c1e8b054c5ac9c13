package app.model;

/**
 * An assignment of a business process activity: what it assigns to what, and when.
 */
public interface Assignment extends ModelElement3 {

    String getFrom();

    String getTo();

    String getTarget();

    String getExpression();

    /** When the assignment is made: 0 at the start, 1 at the end. */
    int getAssignTime();

    /** The XMI importer sets the two sides under these names. */
    default void setFromValue(String from) {
        setModelPropertyAsString("from", from);
    }

    default void setToValue(String to) {
        setModelPropertyAsString("to", to);
    }

    default void setFrom(String from) {
        setModelPropertyAsString("from", from);
    }

    default void setTo(String to) {
        setModelPropertyAsString("to", to);
    }
}
