/*
 * On an undo-focus event, finishes an inline edit in progress by handing the pane's editor
 * component to the focus listener's finishEdit; with no editor it does nothing.
 */
package app.classdiagram;

class RepositoryRefreshListener implements app.undo4.FocusUndoAware {
    private TextEditFocusListener focusListener;
    final CompartmentPane owner;

    public RepositoryRefreshListener(CompartmentPane owner, TextEditFocusListener focusListener) {
        this.owner = owner;
        this.focusListener = focusListener;
    }

    @Override
    public void onUndoFocus() {
        if (owner.editorComponent != null) {
            focusListener.finishEdit(owner.editorComponent);
        }
    }
}
