package app.model;

/**
 * A behavior that is not written to an exchange file, so nothing refers to it there.
 */
public interface ExcludedBehavior extends ModelElement3 {
}
