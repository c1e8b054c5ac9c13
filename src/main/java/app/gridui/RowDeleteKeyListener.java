package app.gridui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import app.layout7.Node2;
import app.model.ModelElement3;

/**
 * Delete in a card's table, on a selected attribute or responsibility row that is not being
 * edited, removes that element from the card's element.
 */
class RowDeleteKeyListener extends KeyAdapter {
    private final CardPanel card;

    RowDeleteKeyListener(CardPanel card) {
        this.card = card;
    }

    public void keyPressed(KeyEvent e) {
        GridTable table = card.getTable();
        int selected = table.getSelectedRow();
        if (e.getKeyCode() != KeyEvent.VK_DELETE || selected < 0 || table.isEditing() || !card.getBindings().canEdit()) {
            return;
        }
        Node2 row = ((TreeTableModel2) table.getModel()).getRow(selected);
        ModelElement3 element = card.getCardModel().getElement();
        if (row.isSelectable() && row.getName() != null && element.getChildById(row.getName()) != null) {
            element.removeChild(element.getChildById(row.getName()));
            e.consume();
        }
    }
}
