package app.model;

/**
 * The identified resource element of a business process model, as its readers, writers and mappers use it.
 */
public interface IdentifiedResource extends ModelElement3 {
}
