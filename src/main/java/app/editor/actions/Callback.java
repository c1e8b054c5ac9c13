package app.editor.actions;

/**
 * Single no-argument hook, as passed to DiagramController.setCallback.
 */
public interface Callback {
    void invoke();
}
