package v.shape;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;

/**
 * A business process event shape of a diagram (start, intermediate and end events and their
 * trigger and result variants); its display option is MemoryShape's "showOption".
 */
public class EventShape extends MemoryShape {

    public EventShape(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }
}
