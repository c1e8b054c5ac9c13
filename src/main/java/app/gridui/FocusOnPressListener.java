package app.gridui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A press on the card's frame (its header, table area or footer) gives the card the keyboard
 * focus, so its keys (Delete) reach it.
 */
class FocusOnPressListener extends MouseAdapter {
    private final CardPanel card;

    FocusOnPressListener(CardPanel card) {
        this.card = card;
    }

    public void mousePressed(MouseEvent e) {
        card.requestFocusInWindow();
    }
}
