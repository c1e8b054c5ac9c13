package app.model;

/**
 * A connection item of a storyboard: its id and the node it comes from.
 */
public interface ModelSorter {

    String getId();

    ModelNode getSource();

    /** The shape on the storyboard the item belongs to. */
    app.diagram.DiagramElement getElement();

    /** The state machine the item shows: its source, where that is one; else null. */
    default StateMachine2 getStateMachine() {
        return getSource() instanceof StateMachine2 ? (StateMachine2) getSource() : null;
    }
}
