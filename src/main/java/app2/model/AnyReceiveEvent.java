package app2.model;

/** An event that any message received triggers. */
public interface AnyReceiveEvent {
}
