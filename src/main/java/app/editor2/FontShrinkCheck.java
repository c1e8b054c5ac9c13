/*
 * Key action that shrinks the editor's font through FontShrinkHelper and returns the helper's
 * result unchanged.
 */
package app.editor2;

import java.awt.Component;

class FontShrinkCheck implements app.textfocus.KeyAction {
    final ConversationEditor editor;

    FontShrinkCheck(ConversationEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean perform(final Component component) {
        return app.style.FontShrinkHelper.apply(editor.fontModel);
    }
}
