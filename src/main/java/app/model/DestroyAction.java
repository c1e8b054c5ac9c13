package app.model;

/** The action of a message that destroys its target lifeline (model type "ActionTypeDestroy"). */
public interface DestroyAction extends ModelElement3 {
}
