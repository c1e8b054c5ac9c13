package app.model;

/**
 * A connector item of a storyboard: its id and the node it leads to.
 */
public interface TransitionItem {

    String getId();

    ModelNode getTarget();

    /** The wireframe shape the item shows the state of. */
    app.diagram.DiagramElement getElement();

    /** The model element the item stands for: its target. */
    default ModelNode getModelElement() {
        return getTarget();
    }
}
