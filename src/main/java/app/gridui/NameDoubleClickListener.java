package app.gridui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on the card's name starts editing it, where the card can be edited.
 */
class NameDoubleClickListener extends MouseAdapter {
    private final CardPanel card;
    private final EditorView editor;

    NameDoubleClickListener(CardPanel card, EditorView editor) {
        this.card = card;
        this.editor = editor;
    }

    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() > 1 && !editor.isEditing() && card.getBindings().canEdit()) {
            card.setEditing(true);
        }
    }
}
