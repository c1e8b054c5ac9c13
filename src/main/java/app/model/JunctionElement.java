package app.model;

/** A junction pseudo state of a state machine: the model element of type "Junction". */
public interface JunctionElement extends ModelElement3 {
}
