package app.model;

/**
 * The type of an event-based gateway, as the model hands it out: whether the gateway starts a new
 * process instance, and its event gateway type code (0 exclusive, 1 parallel).
 */
public interface EventGatewayType extends ModelElement3 {

    boolean isInstantiate();

    void setInstantiate(boolean instantiate);

    default boolean getInstantiate() {
        return isInstantiate();
    }

    default boolean isCreateInstance() {
        return isInstantiate();
    }

    int getEventGatewayType();

    void setEventGatewayType(int type);

    default int getType() {
        return getEventGatewayType();
    }
}
