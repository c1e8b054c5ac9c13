package app.codesync3;

/**
 * Empty {@link Marker} implementation.
 */
public class NoOpListener implements Marker {
}
