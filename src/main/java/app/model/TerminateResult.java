package app.model;

/**
 * The terminate result element of a business process model, as its readers, writers and mappers use it.
 */
public interface TerminateResult extends ModelElement3 {
}
