package app.figure;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** A business process shape of a diagram; its display option is MemoryShape's "showOption". */
public class BusinessProcessFigure extends MemoryShape {

    public BusinessProcessFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
