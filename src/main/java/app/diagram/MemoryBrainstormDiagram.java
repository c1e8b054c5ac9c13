package app.diagram;

/**
 * A brainstorm diagram of the in-memory diagram model.
 */
public class MemoryBrainstormDiagram extends MemoryDiagram implements BrainstormUI {

    /** The diagram type name the tree gives brainstorm diagrams. */
    public static final String TYPE = "Brainstorm";

    public MemoryBrainstormDiagram() {
        super(TYPE);
    }
}
