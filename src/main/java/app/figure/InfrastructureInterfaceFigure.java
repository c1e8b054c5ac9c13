package app.figure;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/** An infrastructure interface shape of a diagram; its display option is MemoryShape's "showOption". */
public class InfrastructureInterfaceFigure extends MemoryShape {

    public InfrastructureInterfaceFigure(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
