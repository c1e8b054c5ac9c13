package app.shapes;

import app.view.DiagramNode;

/**
 * A shape that is drawn either expanded, with its contents shown, or collapsed to a marker.
 */
public interface CollapsibleShape extends DiagramNode {

    boolean isExpanded();

    void setExpanded(boolean expanded);
}
