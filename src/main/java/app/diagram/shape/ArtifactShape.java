package app.diagram.shape;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** An artifact shape of a diagram; its display option is MemoryShape's "showOption". */
public class ArtifactShape extends MemoryShape {

    public ArtifactShape(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
