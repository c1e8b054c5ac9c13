package app.model;

/**
 * Marks the XMI importers of database model elements (tables, views, indexes, keys, constraints
 * and triggers). Nothing is called through the type itself.
 */
public interface ModelImportable {
}
