package app.model;

/**
 * Marks the XMI mapper of state conditions.
 */
public interface StateConditionSupport {
}
