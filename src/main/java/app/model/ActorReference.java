package app.model;

/**
 * The actor reference element of a business process model, as its readers, writers and mappers use it.
 */
public interface ActorReference extends ModelElement3 {

    /** The node's working procedures (its "procedures"). */
    default MetaModelElements getMetaModelElements() {
        return new MetaModelElements(getModelPropertyAsMetaModelElementCollection("procedures", false));
    }

    /** The value specifications that point at the participants (pools) it refers to; null until set. */
    ElementList getElementList();

    void setElementList(ElementList list);

    /** The loop the activity runs in (a standard or multi-instance loop, property "loopCharacteristics"), or null. */
    default ModelElement3 getLoopCharacteristics() {
        return getModelPropertyAsCompositeMetaModelElement("loopCharacteristics");
    }

    default void setLoopCharacteristics(ModelElement3 loop) {
        setModelPropertyAsCompositeMetaModelElement("loopCharacteristics", loop);
    }

    /** The value specifications naming the participants (pools) of the activity. */
    default ModelElementCollection getParticipants() {
        return getModelPropertyAsCompositeMetaModelElementCollection("participants", true);
    }

    /** The pool that starts the activity. */
    default void setInitiatingParticipant(ContainerElement pool) {
        setModelPropertyAsMetaModelElement("initiatingParticipant", pool);
    }

    /** The id of the diagram (the pool's process diagram) the reference shows, or null. */
    default String getDiagramId() {
        return getModelPropertyAsString("diagramId");
    }
}
