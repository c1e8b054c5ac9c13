package app.view;

/**
 * A shape that holds the shapes lying inside it (a pool, lane or group of a diagram).
 */
public interface ContainerShape extends DiagramNode {

    /** Makes the node a child of this shape. */
    void adopt(DiagramNode child);

    /** The drawn shape: its geometry and how it is rendered. */
    app.geometry.GeometryList getShape();

    void setShape(app.geometry.GeometryList shape);

    java.awt.geom.AffineTransform getTransform();

    void setTransform(java.awt.geom.AffineTransform transform);
}
