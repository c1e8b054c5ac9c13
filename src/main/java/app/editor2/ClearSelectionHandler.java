/*
 * Key action that clears the editor's item selection when it is invoked on an item text area.
 */
package app.editor2;

import java.awt.Component;

class ClearSelectionHandler implements app.textfocus.KeyAction {
    final ConversationEditor editor;

    ClearSelectionHandler(ConversationEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean perform(final Component component) {
         if (component instanceof ItemTextArea) {
            this.editor.selection.clear();
            // Returns false in both branches, including after clearing.
            return false;
         }
         return false;
    }
}
