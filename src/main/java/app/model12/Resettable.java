package app.model12;

/**
 * Identifies an object whose state can be reset.
 */
public interface Resettable {
    /**
     * Clears the state held by the object; what is cleared is up to each implementation.
     */
    void reset();
}
