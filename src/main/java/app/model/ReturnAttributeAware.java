package app.model;

/**
 * Marks the XMI importer of a procedure's result sets (its return attributes).
 */
public interface ReturnAttributeAware {
}
