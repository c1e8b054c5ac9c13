package app.model;

/**
 * A trigger of a business process event that either interrupts the activity the event stands on
 * or lets it go on, such as a message or a timer.
 */
public interface InterruptingTrigger extends ModelElement3 {

    default boolean isInterrupting() {
        return getModelPropertyAsBoolean("interrupting");
    }

    default void setInterrupting(boolean interrupting) {
        setModelPropertyAsBoolean("interrupting", interrupting);
    }
}
