package app.model;

/**
 * Marks the import handlers of the database model's elements (columns, keys, indexes,
 * constraints and user types).
 */
public interface DbMetaElement {
}
