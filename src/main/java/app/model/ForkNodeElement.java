package app.model;

/** A fork node of an activity: the model element of type "ForkNode". */
public interface ForkNodeElement extends ModelElement3 {
}
