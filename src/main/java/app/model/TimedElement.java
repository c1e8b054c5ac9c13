package app.model;

/**
 * Marks the XMI handlers of the timing diagram's elements (its frames, time units, instances and
 * time messages).
 */
public interface TimedElement {
}
