package app.model;

/**
 * A decision node of an activity, as a conditional node's clause names it (its decider).
 */
public interface DecisionElement extends ModelElement3 {
}
