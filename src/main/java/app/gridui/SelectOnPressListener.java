package app.gridui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A press anywhere on a card selects it and brings it to the front of its panel.
 */
class SelectOnPressListener extends MouseAdapter {
    private final CardPanel card;

    SelectOnPressListener(CardPanel card) {
        this.card = card;
    }

    public void mousePressed(MouseEvent e) {
        if (card.getHost() != null) {
            card.getHost().setSelectedCard(card, true);
        }
    }
}
