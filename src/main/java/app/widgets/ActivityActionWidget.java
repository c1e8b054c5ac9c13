package app.widgets;

import app.view.DiagramNode;

/**
 * The shape of an action of an activity diagram, holding its event elements.
 */
public interface ActivityActionWidget extends DiagramNode {

    /** Whether the action shows the name of the behavior it calls. */
    boolean isShowCalledBehavior();

    void setShowCalledBehavior(boolean show);

    /** Sets how the action shows its text (its display option). */
    void setDisplayOption(int displayOption);
}
