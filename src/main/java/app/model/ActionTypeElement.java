package app.model;

/**
 * The action type of a message (a call, a return, a send, ...), stored under the id of its
 * message with "_type" appended.
 */
public interface ActionTypeElement extends ModelElement3 {
}
