package app.model;

/** A final state of a state machine: the model element of type "FinalState2". */
public interface FinalStateElement extends ModelElement3 {
}
