/*
 * Deferred task that starts editing on an InlineEditField when it runs, posted through
 * invokeLater.
 */
package app.editor2;

class EditorFocusTask implements Runnable {
    EditorFocusTask(InlineEditField paramInlineEditField) {
        this.field = paramInlineEditField;
    }

    public void run() {
        this.field.beginEdit();
    }

    final InlineEditField field;
}
