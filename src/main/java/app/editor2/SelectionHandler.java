/*
 * Key action that deletes items in an editable editor. It deletes the whole selection when one
 * exists, and otherwise only the invoked item. It returns false in every case.
 */
package app.editor2;

import java.awt.Component;

class SelectionHandler implements app.textfocus.KeyAction {
    final ConversationEditor editor;

    SelectionHandler(ConversationEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean perform(final Component component) {
         if (component instanceof ItemTextArea) {
            if (editor.editable) {
                final ItemTextArea item = (ItemTextArea) component;
                if (editor.selection.hasSelection()) {
                    editor.deleteItems(editor.getSelectedItems());
                } else {
                    // Only delete the point itself when no text inside it is selected
                    if (!item.isNew()) {
                        // Zero length means only a caret, for example start 3 and end 3; any
                        // selected text, such as start 2 and end 5, keeps the item.
                        if (item.getSelectionEnd() - item.getSelectionStart() <= 0) {
                            editor.deleteItems(new ItemTextArea[]{(ItemTextArea) component});
                        }
                    }
                }
            }
         }
        return false;
    }
}
