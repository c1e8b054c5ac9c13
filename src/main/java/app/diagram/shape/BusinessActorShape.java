package app.diagram.shape;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** A business actor shape of a diagram; its display option is MemoryShape's "showOption". */
public class BusinessActorShape extends MemoryShape {

    public BusinessActorShape(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
