package app.model;

/** A shallow history pseudo state of a state machine: the model element of type "ShallowHistory". */
public interface ShallowHistoryElement extends ModelElement3 {
}
