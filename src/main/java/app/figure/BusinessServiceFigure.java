package app.figure;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** A business service shape of a diagram; its display option is MemoryShape's "showOption". */
public class BusinessServiceFigure extends MemoryShape {

    public BusinessServiceFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
