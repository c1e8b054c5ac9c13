package app.format.panel;

/**
 * This interface contains constants used in diagram package.
 */
public interface DiagramConstants {

    /**
     * Shared default size, in the units of whatever code uses it.
     */
    int DEFAULT_SIZE = 75;
}
