package app.diagram.shape;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** An application service shape of a diagram; its display option is MemoryShape's "showOption". */
public class ApplicationServiceShape extends MemoryShape {

    public ApplicationServiceShape(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
