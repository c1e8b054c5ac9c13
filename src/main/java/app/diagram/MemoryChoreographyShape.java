package app.diagram;

import app.diagram.shape.ChoreographyDiagramObject;

/**
 * A call choreography activity of a business process diagram of the in-memory diagram model
 * (shape type "BPCallChoreographyActivity"), which keeps its own show ID and called element name
 * options and the order of its participants.
 */
public class MemoryChoreographyShape extends MemoryCalledShape implements ChoreographyDiagramObject {

    /** The shape type of a call choreography activity. */
    public static final String TYPE = "BPCallChoreographyActivity";

    public MemoryChoreographyShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    public void setCalledNameOption(int option) {
        setShowCalledElementName(option);
    }

    public String[] getTopParticipantIds() {
        return (String[]) arrayValue("topParticipantIds", String.class);
    }

    public void setTopParticipantIds(String[] ids) {
        put("topParticipantIds", ids);
    }

    public String[] getBottomParticipantIds() {
        return (String[]) arrayValue("bottomParticipantIds", String.class);
    }

    public void setBottomParticipantIds(String[] ids) {
        put("bottomParticipantIds", ids);
    }
}
