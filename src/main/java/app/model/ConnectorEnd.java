package app.model;

/**
 * An end of a connector of a composite structure: besides its role and multiplicity, the id of
 * the instance it connects (its "instance").
 */
public interface ConnectorEnd extends RelationshipEnd2 {

    default String getInstance() {
        return getModelPropertyAsString("instance");
    }

    default void setInstance(String instanceId) {
        setModelPropertyAsString("instance", instanceId);
    }
}
