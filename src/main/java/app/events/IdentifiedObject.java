package app.events;

/** An object of the model that change callbacks can be registered for: it has an id. */
public interface IdentifiedObject {

	String getId();
}
