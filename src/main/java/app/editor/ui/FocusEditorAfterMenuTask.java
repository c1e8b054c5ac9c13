/*
 * Returns keyboard focus to the editor pane, reaching it through the listener's insert-table
 * action and its toolbar.
 */
package app.editor.ui;

class FocusEditorAfterMenuTask implements Runnable {
    final InsertTableMenuListener listener;

    FocusEditorAfterMenuTask(InsertTableMenuListener lListener) {
        this.listener = lListener;
    }

    public void run() {
        this.listener.action.owner.editorHost.getEditorPane().requestFocus();
    }
}
