package app.events;

/**
 * A value that the event bus publishes under a key, such as the id of the user signed in to the
 * teamwork server.
 */
public enum EventKey {
	CURRENT_USER
}
