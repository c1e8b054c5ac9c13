package app.figures;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** An application interface shape of a diagram; its display option is MemoryShape's "showOption". */
public class ApplicationInterfaceFigure extends MemoryShape {

    public ApplicationInterfaceFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
