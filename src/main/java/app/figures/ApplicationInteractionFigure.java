package app.figures;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** An application interaction shape of a diagram; its display option is MemoryShape's "showOption". */
public class ApplicationInteractionFigure extends MemoryShape {

    public ApplicationInteractionFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
