package app2.shape;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** An infrastructure function shape of a diagram; its display option is MemoryShape's "showOption". */
public class InfrastructureFunctionFigure extends MemoryShape {

    public InfrastructureFunctionFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
