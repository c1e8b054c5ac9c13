package app.model;

/**
 * An activity group (a partition): the element it represents and the nodes it holds.
 */
public interface ActivityGroupElement extends ModelElement3 {

    ModelElement3 getRepresents();

    void setRepresents(ModelElement3 represents);

    ModelElementCollection getContents();

    /** The nodes the group holds (getContents). */
    default ModelElementCollection getContainedNodes() {
        return getContents();
    }
}
