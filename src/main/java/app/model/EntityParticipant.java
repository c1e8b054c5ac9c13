package app.model;

/**
 * A participant of a business process that is an entity.
 */
public interface EntityParticipant extends ModelElement3 {

    /** The entity taking part; null until one is set. */
    default Entity getEntity() {
        return (Entity) getModelPropertyAsMetaModelElement("entity");
    }

    default void setEntity(Entity entity) {
        setModelPropertyAsMetaModelElement("entity", entity);
    }
}
