package app.model;

/** A join pseudo state of a state machine: the model element of type "Join". */
public interface JoinElement extends ModelElement3 {
}
