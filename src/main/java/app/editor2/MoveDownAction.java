/*
 * Key action that moves down only when the editor reports it can, returning true when it moved and
 * false otherwise.
 */
package app.editor2;

import java.awt.Component;

class MoveDownAction implements app.textfocus.KeyAction {
    final ConversationEditor editor;

    MoveDownAction(ConversationEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean perform(final Component component) {
        if (editor.canMoveDown()) {
            editor.moveDown();
            return true;
        }
        return false;
    }
}
