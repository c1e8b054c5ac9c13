package app.editor.actions;

/**
 * The diagram tools of the host workbench.
 */
public interface DiagramTools {
    void importTextSequenceDiagram();
}
