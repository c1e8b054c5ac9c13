package app.model;

/**
 * An escalation event definition: its escalation code, whether it catches (trigger 0) or throws (1), and whether it interrupts or cancels the activity.
 */
public interface EscalationEventDefinition extends ModelElement3 {

    default String getEscalationCode() {
        return getModelPropertyAsString("escalationCode");
    }

    default int getTrigger() {
        return getModelPropertyAsInt("trigger");
    }

    default boolean isInterrupting() {
        return getModelPropertyAsBoolean("interrupting");
    }

    default boolean isCancelActivity() {
        return getModelPropertyAsBoolean("cancelActivity");
    }
}
