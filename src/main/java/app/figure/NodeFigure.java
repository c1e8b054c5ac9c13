package app.figure;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** A node shape of a diagram; its display option is MemoryShape's "showOption". */
public class NodeFigure extends MemoryShape {

    public NodeFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
