package app.model;

/**
 * A qualifier of an association end.
 */
public interface Qualifier extends ModelElement3 {
}
