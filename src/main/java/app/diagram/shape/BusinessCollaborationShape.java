package app.diagram.shape;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** A business collaboration shape of a diagram; its display option is MemoryShape's "showOption". */
public class BusinessCollaborationShape extends MemoryShape {

    public BusinessCollaborationShape(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
