package app.diagram;

import generated.ProfileDiagramUI;

/**
 * A profile diagram of the in-memory diagram model.
 */
public class MemoryProfileDiagram extends MemoryDiagram implements ProfileDiagramUI {

    /** The diagram type name the tree gives profile diagrams. */
    public static final String TYPE = "ProfileDiagram";

    public MemoryProfileDiagram() {
        super(TYPE);
    }

    @Override
    public DiagramModel2 getController() {
        return getDiagramModel();
    }
}
