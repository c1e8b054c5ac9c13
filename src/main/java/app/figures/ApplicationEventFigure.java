package app.figures;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** An application event shape of a diagram; its display option is MemoryShape's "showOption". */
public class ApplicationEventFigure extends MemoryShape {

    public ApplicationEventFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
