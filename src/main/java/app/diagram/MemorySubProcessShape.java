package app.diagram;

import app.shapes.LabelShape;

/**
 * A sub-process of a business process diagram of the in-memory diagram model (shape type
 * "BPSubProcess"), expanded or collapsed, with its show ID option; its popup menu (DiagramMenu2)
 * converts it back to a task.
 */
public class MemorySubProcessShape extends MemoryShape implements LabelShape {

    /** The shape type of a sub-process. */
    public static final String TYPE = "BPSubProcess";

    public MemorySubProcessShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    public boolean isExpanded() {
        return flag("expanded", false);
    }

    public int getShowIdOption() {
        return intValue("showIdOption");
    }

    public void setShowIdOption(int option) {
        put("showIdOption", option);
    }
}
