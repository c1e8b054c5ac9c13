package app.model;

/**
 * A duration constraint (model type "DurationConstraint"), as the model hands it out: the
 * constraint on how long an interaction occurrence may take, which the occurrence refers to.
 */
public interface DurationConstraint extends ModelElement3 {
}
