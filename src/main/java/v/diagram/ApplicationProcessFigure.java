package v.diagram;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** An application process shape of a diagram; its display option is MemoryShape's "showOption". */
public class ApplicationProcessFigure extends MemoryShape {

    public ApplicationProcessFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
