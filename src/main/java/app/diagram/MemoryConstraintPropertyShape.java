package app.diagram;

import app.shape.ConstraintPropertyPresentation;

/**
 * A constraint property of a parametric diagram of the in-memory diagram model (shape type
 * "SysMLConstraintProperty"), with its display option (0, following the diagram, until set).
 */
public class MemoryConstraintPropertyShape extends MemoryShape implements ConstraintPropertyPresentation {

    public static final String TYPE = "SysMLConstraintProperty";

    public MemoryConstraintPropertyShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    public int getDisplayOption() {
        return intValue("displayOption");
    }

    public void setDisplayOption(int displayOption) {
        put("displayOption", displayOption);
    }
}
