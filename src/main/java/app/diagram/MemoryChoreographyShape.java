package app.diagram;

import app.diagram.shape.ChoreographyDiagramObject;

/**
 * A call choreography activity of a business process diagram of the in-memory diagram model
 * (shape type "BPCallChoreographyActivity"), which keeps its own show ID and called element name
 * options and the order of its participants (null where none was saved, so the reorder dialogs
 * put the first participant above the name).
 */
public class MemoryChoreographyShape extends MemoryCalledShape implements ChoreographyDiagramObject {

    /** The shape type of a call choreography activity. */
    public static final String TYPE = "BPCallChoreographyActivity";

    public MemoryChoreographyShape(String id, MemoryDiagram diagram) {
        this(TYPE, id, diagram);
    }

    MemoryChoreographyShape(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }

    public void setCalledNameOption(int option) {
        setShowCalledElementName(option);
    }

    public String[] getTopParticipantIds() {
        return (String[]) props.get("topParticipantIds");
    }

    public void setTopParticipantIds(String[] ids) {
        put("topParticipantIds", ids);
    }

    public String[] getBottomParticipantIds() {
        return (String[]) props.get("bottomParticipantIds");
    }

    public void setBottomParticipantIds(String[] ids) {
        put("bottomParticipantIds", ids);
    }
}
