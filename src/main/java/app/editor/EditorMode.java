package app.editor;

/**
 * The mode a step editor runs in, and the editor its commands act on.
 */
public final class EditorMode {

    /** The plain step editor, as the goal diagram of an actor uses it. */
    public static final EditorMode DEFAULT = new EditorMode("default");

    /** The procedure editor of a business process diagram. */
    public static final EditorMode PROCEDURE = new EditorMode("procedure");

    /** The procedure editor of a model element's specification: edits stay in the tree until applied. */
    public static final EditorMode EDIT = new EditorMode("edit");

    /** The step table of a test case: edits stay in the tree until applied. */
    public static final EditorMode STEPS = new EditorMode("steps");

    private final String name;
    private Controller controller;

    private EditorMode(String name) {
        this.name = name;
    }

    public Controller getController() {
        return controller;
    }

    /** The editor the mode's commands act on from now. */
    public void setController(Controller controller) {
        this.controller = controller;
    }

    public String toString() {
        return name;
    }
}
