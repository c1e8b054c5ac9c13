package app.diagram;

import app.element.OrientedShape;
import app.shape.ForkShape;

/**
 * The bar of a fork or join of the in-memory diagram model (shape types "Fork", "ForkNode" and
 * "Join"), with its orientation.
 */
public class MemoryForkShape extends MemoryShape implements ForkShape, OrientedShape {

    /** Whether a shape type is a fork or join bar. */
    static boolean isFork(String type) {
        return "Fork".equals(type) || "ForkNode".equals(type) || "Join".equals(type);
    }

    public MemoryForkShape(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }

    public int getOrientation() {
        return intValue("orientation");
    }

    public void setOrientation(int orientation) {
        put("orientation", orientation);
    }
}
