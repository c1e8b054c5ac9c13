package app.model;

/**
 * The actor reference element of a business process model, as its readers, writers and mappers use it.
 */
public interface ActorReference extends ModelElement3 {

    /** The value specifications that point at the participants (pools) it refers to; null until set. */
    ElementList getElementList();

    void setElementList(ElementList list);
}
