package app.gridui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Show/Hide of a card's row: ticked shows the row (and its block), unticked hides it; the card
 * then fits its rows and saves which rows it shows.
 */
class ShowHideAction implements ActionListener {
    private final CardPanel card;
    private final RowCheckBoxMenuItem item;

    ShowHideAction(CardPanel card, RowCheckBoxMenuItem item) {
        this.card = card;
        this.item = item;
    }

    public void actionPerformed(ActionEvent e) {
        if (!card.getBindings().canEdit()) {
            item.setSelected(item.getRow().isReady());
            return;
        }
        if (item.isSelected()) {
            card.getTable().insertRow(item.getRow());
        } else {
            card.getTable().addRow(item.getRow());
        }
        card.relayout();
    }
}
