package app.model;

/**
 * A state machine of the model, as the storyboard, report and reverse code hand it on.
 */
public interface StateMachine2 extends ModelElement3, DiagramOwner {
}
