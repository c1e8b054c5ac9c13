package app.model;

/**
 * Marks the XMI writers of database constraints (check and foreign key constraints).
 */
public interface DbConstraintAware {
}
