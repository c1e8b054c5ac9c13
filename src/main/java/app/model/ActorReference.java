package app.model;

/**
 * The actor reference element of a business process model, as its readers, writers and mappers use it.
 */
public interface ActorReference extends ModelElement3 {
}
