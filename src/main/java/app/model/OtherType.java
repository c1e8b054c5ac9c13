package app.model;

/**
 * The other type element of a business process model, as its readers, writers and mappers use it.
 */
public interface OtherType extends ModelElement3 {
}
