package app.model;

/**
 * A generalization set (model type "GeneralizationSet"), as the model hands it out: whether its
 * specific classifiers are disjoint and whether they cover the general one (UML's "complete"), its
 * power type, its owner, and the container that holds its generalizations. Each name that callers
 * use for one value has one body.
 */
public interface GeneralizationSet extends ModelElement3 {

    default boolean isDisjoint() {
        return getModelPropertyAsBoolean("disjoint");
    }

    default void setDisjoint(boolean disjoint) {
        setModelPropertyAsBoolean("disjoint", disjoint);
    }

    default boolean isCovering() {
        return getModelPropertyAsBoolean("covering");
    }

    default void setCovering(boolean covering) {
        setModelPropertyAsBoolean("covering", covering);
    }

    /** A null flag leaves the set as it is. */
    default void setCovering(Boolean covering) {
        if (covering != null) {
            setCovering(covering.booleanValue());
        }
    }

    default boolean isComplete() {
        return isCovering();
    }

    default void setComplete(boolean complete) {
        setCovering(complete);
    }

    default ModelElement3 getPowerType() {
        return getModelPropertyAsMetaModelElement("powerType");
    }

    default void setPowerType(ModelElement3 powerType) {
        setModelPropertyAsMetaModelElement("powerType", powerType);
    }

    default void setPowertype(ModelElement3 powerType) {
        setPowerType(powerType);
    }

    default ModelElement3 getOwner() {
        return getModelPropertyAsMetaModelElement("owner");
    }

    default void setOwner(ModelElement3 owner) {
        setModelPropertyAsMetaModelElement("owner", owner);
    }

    /** The container of its generalizations, or null once the set is taken off the model. */
    MetaModelElementContainer getContainer();

    void setContainer(MetaModelElementContainer container);

    default MetaModelElementContainer getGeneralizations() {
        return getContainer();
    }
}
