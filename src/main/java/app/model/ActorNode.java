package app.model;

/**
 * The actor node element of a business process model, as its readers, writers and mappers use it.
 */
public interface ActorNode extends ModelElement3 {
}
