package app.diagram;

/**
 * A choreography sub-process of a business process diagram of the in-memory diagram model (shape
 * type "BPChoreographySubProcess"): as a call choreography activity, it keeps its own show ID
 * option and the order of its participants.
 */
public class MemoryChoreographySubProcessShape extends MemoryChoreographyShape {

    /** The shape type of a choreography sub-process. */
    public static final String TYPE = "BPChoreographySubProcess";

    public MemoryChoreographySubProcessShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }
}
