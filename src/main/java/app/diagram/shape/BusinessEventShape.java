package app.diagram.shape;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** A business event shape of a diagram; its display option is MemoryShape's "showOption". */
public class BusinessEventShape extends MemoryShape {

    public BusinessEventShape(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
