package app.model;

/**
 * A clause of a conditional node: its test and body, and the decision node that decides it.
 */
public interface ClauseElement extends ModelElement3 {

    DecisionElement getDecider();
    default void setDecider(DecisionElement decider) {
        setModelPropertyAsMetaModelElement("decider", decider);
    }
}
