package app.diagram;

/**
 * A choreography task of a business process diagram of the in-memory diagram model (shape type
 * "BPChoreographyTask"): as a call choreography activity, it keeps its own show ID option and the
 * order of its participants.
 */
public class MemoryChoreographyTaskShape extends MemoryChoreographyShape {

    /** The shape type of a choreography task. */
    public static final String TYPE = "BPChoreographyTask";

    public MemoryChoreographyTaskShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }
}
