package app.containers;

import app.view.DiagramNode;

/**
 * A shape that holds other shapes of its diagram (a group, a grouping, a package): the exchange
 * format writes them nested in it, after the shapes that hold none.
 */
public interface DiagramContainer {

    DiagramNode[] getContainedNodes();

    /** Puts a shape into it. */
    void addNode(DiagramNode node);
}
