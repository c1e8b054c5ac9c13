package app.elements;

import app.model.InterruptingTrigger;

/**
 * The escalation trigger of a business process event: whether it interrupts, or cancels, the
 * activity it stands on, and whether the event catches (0) or throws (1) it.
 */
public interface EscalationTrigger extends InterruptingTrigger {

    default boolean isCancelActivity() {
        return getModelPropertyAsBoolean("cancelActivity");
    }

    default void setCancelActivity(boolean cancel) {
        setModelPropertyAsBoolean("cancelActivity", cancel);
    }

    default void setCatchOrThrow(int catchOrThrow) {
        setModelPropertyAsInt("catchOrThrow", catchOrThrow);
    }

    /** The code of the escalation the trigger catches or throws. */
    default void setEscalation(String escalationCode) {
        setModelPropertyAsString("escalationCode", escalationCode);
    }
}
