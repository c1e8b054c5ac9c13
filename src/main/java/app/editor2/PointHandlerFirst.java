/*
 * Key action that merges an item text area with the one before it and returns the editor's result;
 * any other component returns false.
 */
package app.editor2;

import java.awt.Component;

class PointHandlerFirst implements app.textfocus.KeyAction {
    final ConversationEditor editor;

    PointHandlerFirst(ConversationEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean perform(final Component component) {
        if (component instanceof ItemTextArea) {
            return editor.mergeWithPrevious((ItemTextArea) component);
        }
        return false;
    }
}
