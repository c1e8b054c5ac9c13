package app2.shape;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** A location shape of a diagram; its display option is MemoryShape's "showOption". */
public class LocationFigure extends MemoryShape {

    public LocationFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
