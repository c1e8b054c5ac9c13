package app.figure;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** A technology collaboration shape of a diagram; its display option is MemoryShape's "showOption". */
public class TechnologyCollaborationFigure extends MemoryShape {

    public TechnologyCollaborationFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
