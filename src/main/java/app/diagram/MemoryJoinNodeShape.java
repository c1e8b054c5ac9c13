package app.diagram;

import app.shapes.JoinNodeShape;

/**
 * The bar of a join node of the in-memory diagram model (shape type "JoinNode"), with its
 * orientation.
 */
public class MemoryJoinNodeShape extends MemoryShape implements JoinNodeShape {

    public static final String TYPE = "JoinNode";

    public MemoryJoinNodeShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    public int getOrientation() {
        return intValue("orientation");
    }

    public void setOrientation(int orientation) {
        put("orientation", orientation);
    }
}
