package app.core;

/**
 * Where a change that the event bus hands on came from: made here (LOCAL), received from the
 * server (REMOTE), made by the program itself (INTERNAL), or an element reported as changed
 * (CHANGED).
 */
public enum EventSource {
	LOCAL, REMOTE, INTERNAL, CHANGED
}
