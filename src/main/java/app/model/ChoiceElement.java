package app.model;

/** A choice pseudo state of a state machine: the model element of type "Choice". */
public interface ChoiceElement extends ModelElement3 {
}
