package app.model;

/**
 * Marks the classes that read or write one kind of state machine element of an XMI document (the
 * states, regions, pseudo states, transitions, events and triggers); they declare no members of
 * their own for it.
 */
public interface ElementHandler {
}
