package app.model;

/**
 * The and-type (parallel) kind of a gateway or event; callers tell it apart from the other kinds
 * by its type alone.
 */
public interface AndType extends ModelElement3 {
}
