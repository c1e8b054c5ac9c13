package v.cju;

import app.view.DiagramNode;

/**
 * The shape of a state whose body (StateBodyFigure) shows its compartments, the actions, the
 * internal transitions and the deferrable events, each shown or hidden, and keeps the heights the
 * body measures for the action and internal transition compartments.
 */
public interface State2 extends DiagramNode {

    boolean isActionCompartmentVisible();

    boolean isInternalTransitionCompartmentVisible();

    boolean isDeferrableEventCompartmentVisible();

    int getActionCompartmentHeight();

    void setActionCompartmentHeight(int height);

    int getInternalTransitionCompartmentHeight();

    void setInternalTransitionCompartmentHeight(int height);
}
