package app.model;

/**
 * A column of a table model element: the id of its data type, which a report names by the
 * project's database.
 */
public interface ColumnElement extends Column {
}
