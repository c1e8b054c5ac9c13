package app.model;

/** A join node of an activity: the model element of type "JoinNode". */
public interface JoinNodeElement extends ModelElement3 {
}
