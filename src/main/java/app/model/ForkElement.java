package app.model;

/** A fork pseudo state of a state machine: the model element of type "Fork". */
public interface ForkElement extends ModelElement3 {
}
