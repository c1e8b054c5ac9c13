package app.model;

/**
 * A part of a database view (its tables, columns, joins, sort and filter entries).
 */
public interface ViewElement extends ModelElement3 {
}
