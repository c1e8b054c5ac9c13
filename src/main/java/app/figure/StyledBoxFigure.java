package app.figure;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** A styled box shape of a diagram; its display option is MemoryShape's "showOption". */
public class StyledBoxFigure extends MemoryShape {

    public StyledBoxFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
