package app.model;

/**
 * A state that stands for a state machine (its submachine), with the activities of a state.
 */
public interface SubmachineState extends app.uml.State {

    StateMachine getSubmachine();

    void setSubmachine(StateMachine submachine);
}
