package app.model;

/**
 * The actor node element of a business process model, as its readers, writers and mappers use it.
 */
public interface ActorNode extends ModelElement3 {

    /** The node's working procedures (its "procedures"). */
    default MetaModelElements getMetaModelElements() {
        return new MetaModelElements(getModelPropertyAsMetaModelElementCollection("procedures", false));
    }

    /** The value specifications naming the node's participants (its "participants"), in their order. */
    default ValueSpecification[] getParticipantSpecs() {
        java.util.List<ValueSpecification> specs = new java.util.ArrayList<ValueSpecification>();
        for (ModelElement3 item : getModelPropertyAsCompositeMetaModelElementCollection("participants").getItems()) {
            if (item instanceof ValueSpecification) {
                specs.add((ValueSpecification) item);
            }
        }
        return specs.toArray(new ValueSpecification[specs.size()]);
    }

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

    /** The participants' references (its "participants"). */
    default ModelElementCollection getParticipantRefs() {
        return getModelPropertyAsCompositeMetaModelElementCollection("participants", true);
    }

    /** The values that correlate the messages of the activity (its "correlationValues"). */
    default ModelElementCollection getCorrelationValues() {
        return getModelPropertyAsCompositeMetaModelElementCollection("correlationValues", true);
    }

    /** The participant that starts the activity, or null. */
    default ModelElement3 getInitiatingParticipant() {
        return getModelPropertyAsMetaModelElement("initiatingParticipant");
    }

    /** The message flows the activity exchanges (its "messageFlows"), in their order. */
    default MessageFlow[] getMessageFlows() {
        java.util.List<MessageFlow> flows = new java.util.ArrayList<MessageFlow>();
        ModelElementCollection refs = getModelPropertyAsMetaModelElementCollection("messageFlows", false);
        ModelElement3[] items = refs == null ? null : refs.toMetaModelElementArray();
        for (int i = 0; items != null && i < items.length; i++) {
            if (items[i] instanceof MessageFlow) {
                flows.add((MessageFlow) items[i]);
            }
        }
        return flows.toArray(new MessageFlow[flows.size()]);
    }
}
