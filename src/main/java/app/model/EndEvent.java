package app.model;

/**
 * The end event element of a business process model, as its readers, writers and mappers use it.
 */
public interface EndEvent extends ModelElement3 {
}
