package app.model;

/**
 * An actor as it takes part in an interaction (model type "InteractionActor"), as the model hands
 * it out: the actor it stands for (property "actor") and whether it is a business actor (property
 * "businessModel"), which the XMI readers and writers carry as the text "true" or "false".
 */
public interface ActorElement extends ModelElement3 {

    default ActorNode2 getActor() {
        ModelElement3 actor = getModelPropertyAsMetaModelElement("actor");
        return actor instanceof ActorNode2 ? (ActorNode2) actor : null;
    }

    default void setActor(ActorNode2 actor) {
        setModelPropertyAsMetaModelElement("actor", actor);
    }

    default boolean isBusinessModel() {
        return getModelPropertyAsBoolean("businessModel");
    }

    default void setBusinessModel(boolean businessModel) {
        setModelPropertyAsBoolean("businessModel", businessModel);
    }

    /** The business actor flag as the XMI files write it, "true" or "false". */
    default String getBusinessModel() {
        return String.valueOf(isBusinessModel());
    }

    default void setBusinessModel(String businessModel) {
        setBusinessModel(Boolean.parseBoolean(businessModel));
    }
}
