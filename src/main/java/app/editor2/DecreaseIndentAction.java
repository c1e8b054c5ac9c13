/*
 * Key action that outdents only when the editor allows it. It returns true when an outdent
 * happened and false, with nothing changed, otherwise.
 */
package app.editor2;

import java.awt.Component;

class DecreaseIndentAction implements app.textfocus.KeyAction {
    final ConversationEditor editor;

    DecreaseIndentAction(ConversationEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean perform(final Component component) {
        if (this.editor.canOutdent()) {
            this.editor.outdent();
            return true;
        }
        return false;
    }
}
