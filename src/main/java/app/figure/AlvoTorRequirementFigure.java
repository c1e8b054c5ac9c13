package app.figure;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** An AlvoTor requirement shape of a diagram; its display option is MemoryShape's "showOption". */
public class AlvoTorRequirementFigure extends MemoryShape {

    public AlvoTorRequirementFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
