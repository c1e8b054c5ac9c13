package app.diagram;

import app.shapes.PoolFigure;

/**
 * A pool of a business process diagram of the in-memory diagram model (shape type "BPPool"),
 * which holds its lanes and keeps its own show ID option.
 */
public class MemoryPoolShape extends MemoryShape implements PoolFigure {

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
}
