package app.model;

/**
 * The type of an event (time, message, signal, ...), which an event node holds.
 */
public interface EventType extends ModelElement3 {
}
