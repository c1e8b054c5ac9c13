/*
 * Key action that merges an item text area with the one after it and returns the editor's result;
 * any other component returns false.
 */
package app.editor2;

import java.awt.Component;

class PointHandlerSecond implements app.textfocus.KeyAction {
    final ConversationEditor editor;

    PointHandlerSecond(ConversationEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean perform(final Component component) {
        if (component instanceof ItemTextArea) {
            return editor.mergeWithNext((ItemTextArea) component);
        }
        return false;
    }
}
