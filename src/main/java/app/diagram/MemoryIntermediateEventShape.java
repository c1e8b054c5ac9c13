package app.diagram;

import app.shapes.SubProcessShape;

/**
 * An intermediate event of a business process diagram of the in-memory diagram model (shape type
 * "BPIntermediateEvent"), whose popup menu chooses its trigger, catching or throwing, and its show
 * ID option.
 */
public class MemoryIntermediateEventShape extends MemoryShape implements SubProcessShape {

    /** The shape type of an intermediate event. */
    public static final String TYPE = "BPIntermediateEvent";

    public MemoryIntermediateEventShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }
}
