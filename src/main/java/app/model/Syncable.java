package app.model;

/**
 * Marks a class that copies a model element into a view's own data and back.
 */
public interface Syncable {
}
