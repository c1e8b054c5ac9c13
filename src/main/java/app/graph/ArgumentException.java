package app.graph;

/**
 * Thrown when an illegal argument is passed.
 */
public class ArgumentException extends IllegalArgumentException {

    /**
     * Unchecked, so callers need not declare it.
     */
    public ArgumentException (String msg) {
        super(msg);
    }
}
