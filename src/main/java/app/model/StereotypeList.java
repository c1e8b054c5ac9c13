package app.model;

/**
 * The stereotypes applied to an element: a list of "Stereotype" elements.
 */
public class StereotypeList extends ModelElementList implements StereotypeSet {

    private final ModelElement3 owner;

    public StereotypeList(ModelElement3 owner) {
        this.owner = owner;
    }

    /** The element the stereotypes are applied to. */
    public ModelElement3 getOwner() {
        return owner;
    }
}
