package app.figure;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** A technology process shape of a diagram; its display option is MemoryShape's "showOption". */
public class TechnologyProcessFigure extends MemoryShape {

    public TechnologyProcessFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
