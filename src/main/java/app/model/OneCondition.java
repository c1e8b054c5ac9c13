package app.model;

/**
 * The one condition element of a business process model, as its readers, writers and mappers use it.
 */
public interface OneCondition extends ModelElement3 {
}
