package app2.model;

/** A transition between two states. */
public interface ModelTransition extends app.model.Relationship2 {
}
