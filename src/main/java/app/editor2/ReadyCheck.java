/*
 * Key action that copies items through the editor and returns the result of copyItems.
 */
package app.editor2;

import java.awt.Component;

class ReadyCheck implements app.textfocus.KeyAction {
    final ConversationEditor editor;

    ReadyCheck(ConversationEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean perform(final Component component) {
        return editor.copyItems();
    }
}
