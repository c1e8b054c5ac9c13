package app.events;

/**
 * The kinds of event a bus listener hears: a change of a published value.
 */
public enum EventKind {
	CHANGED
}
