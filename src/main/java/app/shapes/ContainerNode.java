package app.shapes;

import app.view.DiagramNode;

/**
 * A shape that holds other shapes (a composite state with its regions).
 */
public interface ContainerNode extends DiagramNode {

    /** How far below the container's top its contents begin (below its name). */
    void setContentOffset(int offset);
}
