package app.model;

/**
 * The all condition element of a business process model, as its readers, writers and mappers use it.
 */
public interface AllCondition extends ModelElement3 {
}
