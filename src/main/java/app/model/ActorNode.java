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
}
