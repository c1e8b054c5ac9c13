package app.model;

/** A terminate pseudo state of a state machine: the model element of type "Terminate". */
public interface TerminateElement extends ModelElement3 {
}
