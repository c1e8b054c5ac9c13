package app.diagram;

import app.diagram.shape.CalledElementDiagramObject;

/**
 * A call activity of a business process diagram of the in-memory diagram model (shape type
 * "BPCallActivity"), which keeps its own show ID and called element name options.
 */
public class MemoryCallActivityShape extends MemoryShape implements CalledElementDiagramObject {

    /** The shape type of a call activity. */
    public static final String TYPE = "BPCallActivity";

    public MemoryCallActivityShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    public int getShowIdOption() {
        return intValue("showIdOption");
    }

    public int getShowIdFlags() {
        return getShowIdOption();
    }

    public void setShowIdOption(int option) {
        put("showIdOption", option);
    }

    public int getShowCalledElementName() {
        return intValue("showCalledElementName");
    }

    public void setShowCalledElementName(int option) {
        put("showCalledElementName", option);
    }

    public int getShowCalledValue() {
        return getShowCalledElementName();
    }

    public void setCalledElementOption(int option) {
        setShowCalledElementName(option);
    }
}
