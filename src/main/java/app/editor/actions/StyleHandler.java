package app.editor.actions;

/**
 * The formats and styles commands of the host workbench.
 */
public interface StyleHandler {
    void showStyle();
}
