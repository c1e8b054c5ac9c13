package app.diagram;

import app.view.TableView;

/**
 * A table of a user interface diagram of the in-memory diagram model (shape type "UITable").
 */
public class MemoryTableShape extends MemoryShape implements TableView {

    /** The shape type of a user interface table. */
    public static final String TYPE = "UITable";

    public MemoryTableShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }
}
