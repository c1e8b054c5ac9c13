package app.figure;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** A technology interaction shape of a diagram; its display option is MemoryShape's "showOption". */
public class TechnologyInteractionFigure extends MemoryShape {

    public TechnologyInteractionFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
