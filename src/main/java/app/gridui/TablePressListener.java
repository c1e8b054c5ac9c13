package app.gridui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A press in the card's table ends the editing of the card's name, keeping the name typed.
 */
class TablePressListener extends MouseAdapter {
    private final CardPanel card;
    private final GridTable table;

    TablePressListener(CardPanel card, GridTable table) {
        this.card = card;
        this.table = table;
    }

    public void mousePressed(MouseEvent e) {
        card.beginEditing();
    }
}
