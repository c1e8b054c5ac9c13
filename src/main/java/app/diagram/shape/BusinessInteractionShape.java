package app.diagram.shape;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** A business interaction shape of a diagram; its display option is MemoryShape's "showOption". */
public class BusinessInteractionShape extends MemoryShape {

    public BusinessInteractionShape(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
