/*
 * Key action that asks the editor to paste from the clipboard at the given component and returns
 * the editor's result.
 */
package app.editor2;

import java.awt.Component;

class HandleCheck implements app.textfocus.KeyAction {
    final ConversationEditor editor;

    HandleCheck(ConversationEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean perform(final Component component) {
        return editor.pasteFromClipboard(component);
    }
}
