package app.diagram;

import app.shape.TextLabel;

/**
 * A task of a business process diagram of the in-memory diagram model (shape type "BPTask"),
 * whose popup menu (BpmnMenuBuilder) chooses its task type, opens its specifications, converts it
 * to a sub-process and sets its show ID option.
 */
public class MemoryTaskShape extends MemoryShape implements TextLabel {

    /** The shape type of a task. */
    public static final String TYPE = "BPTask";

    public MemoryTaskShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }
}
