package app.model;

/** A merge node of an activity: the model element of type "MergeNode". */
public interface MergeNodeElement extends ModelElement3 {
}
