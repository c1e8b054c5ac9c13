package app.model;

/**
 * Marks the XMI handlers of the timing diagram's time units, instances and messages.
 */
public interface TimeAware {
}
