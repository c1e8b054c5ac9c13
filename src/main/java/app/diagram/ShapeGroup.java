package app.diagram;

/**
 * A group that a shape keeps as its empty object: the shapes it stands for while it has no content
 * of its own.
 */
public class ShapeGroup extends LayerUtils {
}
