package app.model;

/**
 * The sequential multi instance element of a business process model, as its readers, writers and mappers use it.
 */
public interface SequentialMultiInstance extends ModelElement3 {
}
