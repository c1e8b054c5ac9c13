package v.diagram;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** An application collaboration shape of a diagram; its display option is MemoryShape's "showOption". */
public class ApplicationCollaborationFigure extends MemoryShape {

    public ApplicationCollaborationFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
