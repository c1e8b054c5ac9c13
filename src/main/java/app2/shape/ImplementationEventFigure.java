package app2.shape;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** An implementation event shape of a diagram; its display option is MemoryShape's "showOption". */
public class ImplementationEventFigure extends MemoryShape {

    public ImplementationEventFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
