package app.model;

/**
 * A duration constraint (model type "DurationConstraint"), as the model hands it out: the
 * constraint on how long an interaction occurrence may take, which the occurrence refers to.
 */
public interface DurationConstraint extends ModelElement3 {

    /** The time instance the constrained duration starts at. */
    void setStart(app.metamodel.ConstrainedElement start);

    /** The time instance the constrained duration ends at. */
    void setEnd(app.metamodel.ConstrainedElement end);
}
