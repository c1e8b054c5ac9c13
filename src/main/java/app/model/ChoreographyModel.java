package app.model;

/**
 * The model element of a choreography activity: the participant it is between, a pool or an
 * actor reference that names several pools.
 */
public interface ChoreographyModel extends ModelElement3 {

    ModelElement3 getParticipant();

    default ModelElement3 getElement() {
        return getParticipant();
    }

    /** The participants that its actor reference names; null when it is between one pool. */
    default ElementList getElements() {
        ModelElement3 participant = getParticipant();
        return participant instanceof ActorReference ? ((ActorReference) participant).getElementList() : null;
    }
}
