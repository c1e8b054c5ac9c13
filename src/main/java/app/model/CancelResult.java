package app.model;

/**
 * The cancel result element of a business process model, as its readers, writers and mappers use it.
 */
public interface CancelResult extends ModelElement3 {
}
