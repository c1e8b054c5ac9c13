package app.figure;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** An inverted style box shape of a diagram; its display option is MemoryShape's "showOption". */
public class InvertedStyleBoxFigure extends MemoryShape {

    public InvertedStyleBoxFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
