package app.model;

/**
 * A state machine: the behavior a submachine state stands for.
 */
public interface StateMachine extends Behavior {
}
