package app2.shape;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** A business role shape of a diagram; its display option is MemoryShape's "showOption". */
public class BusinessRoleFigure extends MemoryShape {

    public BusinessRoleFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
