package app.diagram.shape;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** A business interface shape of a diagram; its display option is MemoryShape's "showOption". */
public class BusinessInterfaceShape extends MemoryShape {

    public BusinessInterfaceShape(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
