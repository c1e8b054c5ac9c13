package app.model;

/**
 * A variable of an activity or of a structured node (model type "Variable"), as the model hands it
 * out; the activities and conditional nodes keep theirs in their variables.
 */
public interface VariableElement extends ModelElement3 {
}
