package app.publish;

/**
 * The publish options the publisher asks whether the run is interactive.
 */
public interface Checkable {
    /**
     * Returns whether the publish run is interactive.
     */
    public boolean isInteractive();
}
