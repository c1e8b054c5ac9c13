package app.figure;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** An inverted style shape of a diagram; its display option is MemoryShape's "showOption". */
public class InvertedStyleFigure extends MemoryShape {

    public InvertedStyleFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
