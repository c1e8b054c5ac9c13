package app.model;

/**
 * A sequence flow of a business process, as the model hands it out:
 * its condition (a condition type and an expression), its flow type (2 is the default flow of a
 * gateway), its immediate state, its quantity and its trigger type. Callers reach several of them
 * under other names.
 */
public interface SequenceConnection extends ModelRelationship {

    int getConditionType();

    void setConditionType(int type);

    default int getCaseType() {
        return getConditionType();
    }

    String getConditionExpression();

    void setConditionExpression(String expression);

    default String getCondition() {
        return getConditionExpression();
    }

    int getFlowType();

    void setFlowType(int type);

    int getImmediate();

    void setImmediate(int immediate);

    default void setImmediateState(int immediate) {
        setImmediate(immediate);
    }

    int getQuantity();

    void setQuantity(int quantity);

    /** The quantity a new flow has. */
    int getDefaultQuantity();

    int getTriggerType();

    /** The time-out (trigger type 3) after which the flow is taken, in seconds. */
    default int getTimeoutSeconds() {
        return getModelPropertyAsInt("timeoutSeconds");
    }

    /** Sets the condition under which the flow is taken. */
    default void setCondition(String condition) {
        setConditionExpression(condition);
    }
}
