package app.diagram.shape;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** An application process shape of a diagram; its display option is MemoryShape's "showOption". */
public class ApplicationProcessShape extends MemoryShape {

    public ApplicationProcessShape(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
