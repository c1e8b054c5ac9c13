package app.figure;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** A styled shape of a diagram; its display option is MemoryShape's "showOption". */
public class StyledFigure extends MemoryShape {

    public StyledFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
