/*
 * Pairs an order range with the model action created for it, plus an optional diagram node, a link
 * to the enclosing activation and an active flag. ChartCache builds these from complete ranges and
 * searches them by order.
 */
package chart.track;

import app.model.ActionType;
import app.view.DiagramNode;

public class Activation {

    public final Range range;

    private final ActionType activation;

    private DiagramNode model;

    private Activation previous;

    private boolean active;

    public Activation(Range range, ActionType action) {
        // New activations start active, and only deactivate clears the flag.
        this.active = true;
        this.range = range;
        this.activation = action;
    }

    /**
     * check if activation range covers order value
     */
    public boolean covers(int order) {
        // A start of -1 marks a range whose start is still unknown, so it covers no order at all.
        if (this.range.getStart() == -1) return false;
        return range.getStart() <= order && range.getEnd() >= order;
    }

    /**
     * get action type of activation
     */
    public ActionType getRange() {
        // Returns the action type given to the constructor, not the range field.
        return this.activation;
    }

    /**
     * set model
     */
    public void setModel(DiagramNode diagramNode) {
        this.model = diagramNode;
    }

    /**
     * get model
     */
    public DiagramNode getModel() {
        return this.model;
    }

    /**
     * set previous activation
     */
    public void setPrevious(Activation activation) {
        this.previous = activation;
    }

    /**
     * get previous activation
     */
    public Activation getPrevious() {
        return this.previous;
    }

    public void deactivate() {
        this.active = false;
    }

    public boolean isActive() {
        return this.active;
    }
}
