package app.editor;

/**
 * Told when the context of a step editor changes: a step's text was edited.
 */
public interface ContextListener {

    void onContextChanged(EditorContext context);
}
