/*
 * Key action that moves up only when the editor reports it can, returning true when it moved and
 * false otherwise.
 */
package app.editor2;

import java.awt.Component;

class MoveUpAction implements app.textfocus.KeyAction {
    final ConversationEditor editor;

    MoveUpAction(ConversationEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean perform(final Component component) {
        if (editor.canMoveUp()) {
            editor.moveUp();
            return true;
        }
        return false;
    }
}
