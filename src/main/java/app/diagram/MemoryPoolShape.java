package app.diagram;

import app.shapes.LaneShape;
import app.shapes.PoolFigure;

/**
 * A pool of a business process diagram of the in-memory diagram model (shape type "BPPool"),
 * which holds its lanes and keeps its own show ID option, orientation, black box and auto stretch
 * choices (LaneShape).
 */
public class MemoryPoolShape extends MemoryShape implements PoolFigure, LaneShape, app.shapes.PoolShape {

    /** The shape type of a business process pool. */
    public static final String TYPE = "BPPool";

    public MemoryPoolShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    public int getShowIdOption() {
        return intValue("showIdOption");
    }

    public int getShowIdPosition() {
        return getShowIdOption();
    }

    public void setShowIdOption(int option) {
        put("showIdOption", option);
    }

    public boolean hasModelElement() {
        return getModelElement() != null;
    }

    public boolean isBoundary() {
        return flag("boundary", false);
    }

    public void setSwimlane(boolean swimlane) {
        put("swimlane", swimlane);
    }

    public void setOrientation(int orientation) {
        put("orientation", orientation);
    }

    public int getOrientation() {
        return intValue("orientation");
    }

    public boolean isLinked() {
        return flag("linked", false);
    }

    public void setLinked(boolean linked) {
        put("linked", linked);
    }
}
