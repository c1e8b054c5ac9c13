package app.model;

/** A decision node of an activity: the model element of type "DecisionNode". */
public interface DecisionNodeElement extends ModelElement3 {
}
