package app.model;

/**
 * Marks the XMI mappers of stored procedures, their containers and result sets.
 */
public interface ProcedureMapping {
}
