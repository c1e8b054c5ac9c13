package app.diagram;

import java.awt.Graphics2D;

import app.model.ActionElement;
import app.model.CallBehaviorActionType;
import app.model.ModelElement3;
import app.widgets.ActivityActionWidget;

/**
 * An action of an activity diagram of the in-memory diagram model (shape type "ActivityAction"),
 * its model element an ActionElement whose action type may call a behavior; whether it shows the
 * name of the behavior it calls under its own is its option (showCalledBehavior).
 */
public class MemoryActionShape extends MemoryShape implements ActivityActionWidget {

    /** The shape type of an activity's action. */
    public static final String TYPE = "ActivityAction";

    public MemoryActionShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    public boolean isShowCalledBehavior() {
        return flag("showCalledBehavior", false);
    }

    public void setShowCalledBehavior(boolean show) {
        put("showCalledBehavior", show);
    }

    public void setDisplayOption(int displayOption) {
        put("displayOption", displayOption);
    }

    /** Draws the action, then, where it shows it, the name of the behavior it calls under its name. */
    @Override
    void paint(Graphics2D g, boolean selected) {
        super.paint(g, selected);
        ModelElement3 behavior = calledBehavior();
        if (isShowCalledBehavior() && behavior != null && behavior.getName() != null) {
            String text = "\u00bb " + behavior.getName();
            int width = g.getFontMetrics().stringWidth(text);
            g.drawString(text, getX() + (getWidth() - width) / 2, getY() + 2 * g.getFontMetrics().getHeight() + 2);
        }
    }

    private ModelElement3 calledBehavior() {
        ModelElement3 model = getModelElement();
        ModelElement3 type = model instanceof ActionElement ? ((ActionElement) model).getActionType() : null;
        return type instanceof CallBehaviorActionType ? ((CallBehaviorActionType) type).getBehavior() : null;
    }
}
