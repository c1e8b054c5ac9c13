package app.model;

/**
 * The data state element of a business process model, as its readers, writers and mappers use it.
 */
public interface DataState extends ModelElement3 {
}
