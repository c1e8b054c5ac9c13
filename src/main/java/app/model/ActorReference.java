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
}
