package app.diagram;

/**
 * A parametric diagram of the in-memory diagram model: its constraint notation (1, the
 * round-cornered rectangle, until set) and its pathname dot notation option (off until set).
 */
public class MemoryParametricDiagram extends MemoryDiagram implements ParametricDiagramUI {

    /** The diagram type name the tree gives parametric diagrams. */
    public static final String TYPE = "ParametricDiagram";

    public MemoryParametricDiagram() {
        super(TYPE);
    }

    public int getConstraintNotation() {
        return props.containsKey("constraintNotation") ? intValue("constraintNotation") : 1;
    }

    public void setConstraintNotation(int notation) {
        props.put("constraintNotation", notation);
    }

    public boolean isShowInPathname() {
        return flag("showInPathname", false);
    }
}
