package app.figure;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** A device shape of a diagram; its display option is MemoryShape's "showOption". */
public class DeviceFigure extends MemoryShape {

    public DeviceFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
