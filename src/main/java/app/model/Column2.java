package app.model;

/**
 * The column of a database view or of a relationship's key, as the model hands it out: a
 * {@link Column}.
 */
public interface Column2 extends Column {
}
