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
}
