package app.diagram.shape;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** A business function shape of a diagram; its display option is MemoryShape's "showOption". */
public class BusinessFunctionShape extends MemoryShape {

    public BusinessFunctionShape(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
