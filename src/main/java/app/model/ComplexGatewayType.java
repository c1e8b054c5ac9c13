package app.model;

/**
 * The type of a complex gateway: its incoming (activation) and outgoing conditions.
 */
public interface ComplexGatewayType extends ModelElement3 {

    String getIncomingCondition();

    void setIncomingCondition(String condition);

    String getOutgoingCondition();

    void setOutgoingCondition(String condition);

    /** The activation condition of a complex gateway, its incoming condition. */
    default void setActivationCondition(String condition) {
        setIncomingCondition(condition);
    }
}
