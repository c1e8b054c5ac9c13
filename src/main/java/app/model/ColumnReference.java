package app.model;

/**
 * A member of an index or key that refers to a column of its table (property "column").
 */
public interface ColumnReference extends ColumnLink {
}
