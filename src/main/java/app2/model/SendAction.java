package app2.model;

/** The action type of a message that sends a signal. */
public interface SendAction {
}
