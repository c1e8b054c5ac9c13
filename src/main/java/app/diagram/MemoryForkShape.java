package app.diagram;

import app.shape.ForkShape;

/**
 * The bar of a fork of the in-memory diagram model (shape types "Fork" and "ForkNode"), with its
 * orientation.
 */
public class MemoryForkShape extends MemoryShape implements ForkShape {

    /** Whether a shape type is a fork bar. */
    static boolean isFork(String type) {
        return "Fork".equals(type) || "ForkNode".equals(type);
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
