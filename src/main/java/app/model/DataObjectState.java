package app.model;

/**
 * The data object state element of a business process model, as its readers, writers and mappers use it.
 */
public interface DataObjectState extends ModelElement3 {
}
