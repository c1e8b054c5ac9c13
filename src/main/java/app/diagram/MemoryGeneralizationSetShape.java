package app.diagram;

import app.shape.GeneralizationShape;

/**
 * A generalization set of a class diagram of the in-memory diagram model (shape type
 * "GeneralizationSet"), whose notation, constraints and orientation are its properties.
 */
public class MemoryGeneralizationSetShape extends MemoryShape implements GeneralizationShape {

    /** The shape type of a generalization set. */
    public static final String TYPE = "GeneralizationSet";

    public MemoryGeneralizationSetShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    public int getNotation() {
        return intValue("notation");
    }

    public void setNotation(int notation) {
        put("notation", notation);
    }

    public boolean isShowConstraints() {
        return flag("showConstraints", false);
    }

    public void setShowConstraints(boolean show) {
        put("showConstraints", show);
    }

    public int getOrientation() {
        return intValue("orientation");
    }

    public void setOrientation(int orientation) {
        put("orientation", orientation);
    }
}
