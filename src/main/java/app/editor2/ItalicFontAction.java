/*
 * Key action that applies italic to every selected item, or to the invoked component when nothing
 * is selected.
 */
package app.editor2;

import java.awt.Component;

class ItalicFontAction implements app.textfocus.KeyAction {
    final ConversationEditor editor;

    ItalicFontAction(ConversationEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean perform(final Component component) {
        if (this.editor.selection.hasSelection()) {
            app.style.StyleHelper.applyStyleToAll(this.editor.getSelectedItems(), "font-italic");
            return true;
        } else {
            // Unlike ActionDispatcher2, this uses the component the key was pressed in rather than
            // the editor's focused item; a component of any other type returns false.
            if (component instanceof app.text.Element2) {
                app.style.StyleHelper.applyStyle((app.text.Element2) component, "font-italic");
                return true;
            }
        }
        return false;
    }
}
