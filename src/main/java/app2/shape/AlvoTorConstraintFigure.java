package app2.shape;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** An AlvoTor constraint shape of a diagram; its display option is MemoryShape's "showOption". */
public class AlvoTorConstraintFigure extends MemoryShape {

    public AlvoTorConstraintFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
