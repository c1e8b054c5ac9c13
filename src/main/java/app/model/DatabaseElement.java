package app.model;

/**
 * Marks the XMI readers of database elements (columns, user types, check constraints).
 */
public interface DatabaseElement {
}
