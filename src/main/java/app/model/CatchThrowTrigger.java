package app.model;

/**
 * A trigger of a business process event that the event may catch (trigger type 0) or throw (1),
 * such as a message or a signal.
 */
public interface CatchThrowTrigger extends ModelElement3 {

    default int getTriggerType() {
        return getModelPropertyAsInt("triggerType");
    }

    default void setTriggerType(int triggerType) {
        setModelPropertyAsInt("triggerType", triggerType);
    }
}
