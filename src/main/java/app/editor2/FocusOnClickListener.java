/*
 * On a mouse click, focuses the last item on the panel when that item is still new and the click
 * lies at or below its top edge. A click in the empty space beneath the items therefore moves
 * focus to the trailing blank item.
 */
package app.editor2;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FocusOnClickListener extends MouseAdapter {
    final ConversationEditor editor;

    FocusOnClickListener(ConversationEditor editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void mouseClicked(final MouseEvent mouseEvent) {
        final Component[] components = this.editor.itemPanel.getComponents();
        // An empty panel, or a last component that is not a new item, leaves focus unchanged.
        if (components != null && components.length > 0) {
            final Component component = components[components.length - 1];
            if (component instanceof ItemTextArea && ((ItemTextArea) component).isNew() && component.getY() <= mouseEvent.getY()) {
                component.requestFocus();
            }
        }
    }
}
