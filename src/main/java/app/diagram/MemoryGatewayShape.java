package app.diagram;

import app.shapes.ActivityFigure;

/**
 * A gateway of a business process diagram of the in-memory diagram model (shape type
 * "BPGateway"), whose popup menu chooses its gateway type and show ID option.
 */
public class MemoryGatewayShape extends MemoryShape implements ActivityFigure {

    /** The shape type of a gateway. */
    public static final String TYPE = "BPGateway";

    public MemoryGatewayShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }
}
