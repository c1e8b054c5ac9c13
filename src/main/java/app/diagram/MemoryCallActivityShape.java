package app.diagram;

import app.diagram.shape.CalledElementDiagramObject;

/**
 * A call activity of a business process diagram of the in-memory diagram model (shape type
 * "BPCallActivity"), which keeps its own show ID and called element name options.
 */
public class MemoryCallActivityShape extends MemoryCalledShape implements CalledElementDiagramObject {

    /** The shape type of a call activity. */
    public static final String TYPE = "BPCallActivity";

    public MemoryCallActivityShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    public void setCalledElementOption(int option) {
        setShowCalledElementName(option);
    }
}
