package app.diagram;

import app.view.WindowView;

/**
 * A window of a user interface diagram of the in-memory diagram model (shape type "UIFrame").
 */
public class MemoryWindowShape extends MemoryShape implements WindowView {

    /** The shape type of a user interface window. */
    public static final String TYPE = "UIFrame";

    public MemoryWindowShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }
}
