/*
 * Key action that indents only when the editor allows it. It returns true when the indent happened
 * and false, with no change, otherwise.
 */
package app.editor2;

import java.awt.Component;

class IncreaseIndentAction implements app.textfocus.KeyAction {
    final ConversationEditor editor;

    IncreaseIndentAction(ConversationEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean perform(final Component component) {
        if (this.editor.canIndent()) {
            this.editor.indent();
            return true;
        }
        return false;
    }
}
