package app.diagram.shape;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** An application interface shape of a diagram; its display option is MemoryShape's "showOption". */
public class ApplicationInterfaceShape extends MemoryShape {

    public ApplicationInterfaceShape(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
