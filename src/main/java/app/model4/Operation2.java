package app.model4;

/**
 * An operation that can be executed.
 */
public abstract class Operation2 {
    /**
     * Subclasses define the work; no return value or checked exception is allowed.
     */
    public abstract void execute();
}
