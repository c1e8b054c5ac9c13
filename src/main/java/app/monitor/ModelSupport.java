package app.monitor;

/**
 * Marks a dispatcher of model events to the monitors of this package (the code detail
 * dispatcher).
 */
public interface ModelSupport {
}
