package app.view;

/**
 * A shape that holds the shapes lying inside it (a pool, lane or group of a diagram).
 */
public interface ContainerShape extends DiagramNode {

    /** Makes the node a child of this shape. */
    void adopt(DiagramNode child);
}
