package app.editor.actions;

/**
 * The state of the diagram the host workbench shows.
 */
public interface DiagramState {
    boolean isDiagramActive();
}
