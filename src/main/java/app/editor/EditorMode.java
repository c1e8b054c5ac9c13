package app.editor;

/**
 * The mode a step editor runs in, and the editor its commands act on.
 */
public final class EditorMode {

    /** The plain step editor, as the goal diagram of an actor uses it. */
    public static final EditorMode DEFAULT = new EditorMode("default");

    /** The procedure editor of a business process diagram. */
    public static final EditorMode PROCEDURE = new EditorMode("procedure");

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
