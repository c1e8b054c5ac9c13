package app.figure;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** A technology event shape of a diagram; its display option is MemoryShape's "showOption". */
public class TechnologyEventFigure extends MemoryShape {

    public TechnologyEventFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
