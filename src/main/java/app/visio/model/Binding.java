/*
 * Pairs one Lead with one Step; getColumn and getForeignKey read the same two fields as getStep
 * and getLead.
 */
package app.visio.model;

public class Binding {
    private Lead lead;
    private Step step;


    public Step getStep() {
        return step;
    }

    public void setStep(Step step) {
        this.step = step;
    }

    public Lead getLead() {
        return lead;
    }

    public void setLead(Lead lead) {
        this.lead = lead;
    }

    /** The attribute the binding refers to. */
    public void setAttribute(Element2 attribute) {
        // The cast throws ClassCastException unless the argument is a Step or a subclass of it;
        // null passes through and clears the step.
        setStep((Step) attribute);
    }

    public Step getColumn() {
        return getStep();
    }

    public Lead getForeignKey() {
        return getLead();
    }
}
