package app.editor.actions;

/**
 * Operations a diagram editor exposes to menu and toolbar actions.
 */
public interface DiagramController {

    void refresh();

    void save();

    void close();

    boolean isDirty();

    boolean isReadOnly();

    void undo();

    void redo();

    void clearSelection();

    void cut();

    void copy();

    void paste();

    /**
     * The callback is stored by the implementation and invoked through Callback.invoke.
     */
    void setCallback(Callback callback);

    void selectAll();

    void delete();

    void zoomIn();

    /** The editor's model of the code elements it shows, which saves them and refreshes their documents. */
    EditorModel getEditorModel();
}
