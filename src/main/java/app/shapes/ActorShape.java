package app.shapes;

import app.view.DiagramNode;

/** A shape drawn upright or on its side (orientation 0 or 1), such as a synchronization bar. */
public interface ActorShape extends DiagramNode {

    int getOrientation();

    void setOrientation(int orientation);
}
