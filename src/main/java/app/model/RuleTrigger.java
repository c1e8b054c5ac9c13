package app.model;

/**
 * A rule (conditional) trigger of a business process event, as the model hands it out: whether
 * the event interrupts, whether it cancels the activity it is attached to, and whether a reply is
 * expected.
 */
public interface RuleTrigger extends ModelElement3 {

    /** The rule whose condition fires the event. */
    default Rule getRule() {
        return (Rule) getModelPropertyAsMetaModelElement("rule");
    }

    default void setRule(Rule rule) {
        setModelPropertyAsMetaModelElement("rule", rule);
    }

    boolean isInterrupting();

    void setInterrupting(boolean interrupting);

    boolean isCancelActivity();

    void setCancelActivity(boolean cancel);

    boolean isReplyExpected();
}
