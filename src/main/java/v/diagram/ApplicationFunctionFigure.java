package v.diagram;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** An application function shape of a diagram; its display option is MemoryShape's "showOption". */
public class ApplicationFunctionFigure extends MemoryShape {

    public ApplicationFunctionFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
