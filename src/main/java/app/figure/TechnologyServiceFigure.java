package app.figure;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** A technology service shape of a diagram; its display option is MemoryShape's "showOption". */
public class TechnologyServiceFigure extends MemoryShape {

    public TechnologyServiceFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
