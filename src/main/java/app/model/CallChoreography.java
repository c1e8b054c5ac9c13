package app.model;

/**
 * A call choreography: a choreography activity that calls another choreography (or a global choreography task).
 */
public interface CallChoreography extends ActorNode {

    default ModelElement3 getCalledElement() {
        return getModelPropertyAsMetaModelElement("calledChoreography");
    }

    default void setCalledChoreography(ModelElement3 called) {
        setModelPropertyAsMetaModelElement("calledChoreography", called);
    }
}
