package app.diagram;

import app.model.ORMDiagramUI;

/**
 * An object relational mapping diagram of the in-memory diagram model; its view mode and column
 * options are the diagram properties that ORMDiagramUI reads.
 */
public class MemoryOrmDiagram extends MemoryDiagram implements ORMDiagramUI {

    /** The diagram type name the tree gives object relational mapping diagrams. */
    public static final String TYPE = "ORMDiagram";

    public MemoryOrmDiagram() {
        super(TYPE);
    }
}
