package app.figures;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** An application component shape of a diagram; its display option is MemoryShape's "showOption". */
public class ApplicationComponentFigure extends MemoryShape {

    public ApplicationComponentFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
