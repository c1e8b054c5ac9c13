package app.model;

/**
 * An include relationship between use cases.
 */
public interface Include extends ModelElement3 {
}
