package app.model;

/**
 * A parallel multiple event definition: the event fires when all its definitions have occurred.
 */
public interface ParallelMultipleEventDefinition extends ModelElement3 {

    default boolean isInterrupting() {
        return getModelPropertyAsBoolean("interrupting");
    }
}
