package app.model;

/** An activity final node: the model element of type "ActivityFinalNode". */
public interface ActivityFinalNodeElement extends ModelElement3 {
}
