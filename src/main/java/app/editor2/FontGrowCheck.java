/*
 * Key action that grows the editor's font through FontGrowHelper and returns the helper's result
 * unchanged.
 */
package app.editor2;

import java.awt.Component;

class FontGrowCheck implements app.textfocus.KeyAction {
    final ConversationEditor editor;

    FontGrowCheck(ConversationEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean perform(final Component component) {
        return app.style.FontGrowHelper.apply(editor.fontModel);
    }
}
