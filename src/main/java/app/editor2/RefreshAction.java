/*
 * On refresh, calls commit on the editor's focused item; with no focused item it does nothing.
 */
package app.editor2;

class RefreshAction implements Refreshable2 {
    final ConversationEditor editor;

    RefreshAction(ConversationEditor editor) {
        this.editor = editor;
    }

    @Override
    public void refresh() {
        final ItemTextArea focusedItem = this.editor.getFocusedItem();
        if (focusedItem != null) {
            focusedItem.commit();
        }
    }
}
