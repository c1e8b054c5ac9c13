package app.figure;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** A system software shape of a diagram; its display option is MemoryShape's "showOption". */
public class SystemSoftwareFigure extends MemoryShape {

    public SystemSoftwareFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
