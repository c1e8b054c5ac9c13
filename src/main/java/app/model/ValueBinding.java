package app.model;

/**
 * The binding of an attribute's value, which an inherited attribute's copy clears.
 */
public interface ValueBinding extends ModelElement3 {
}
