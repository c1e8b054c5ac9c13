package app.gridui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Keeps a card's shade (5 pixels below and right of it) with the card as it moves or is resized.
 */
class ShadeFollower extends ComponentAdapter {
    private final CardPanel card;

    ShadeFollower(CardPanel card) {
        this.card = card;
    }

    public void componentMoved(ComponentEvent e) {
        follow();
    }

    public void componentResized(ComponentEvent e) {
        follow();
    }

    private void follow() {
        int offset = app.util.UiScale.getInstance().scale(5);
        card.overlay.setBounds(card.getX() + offset, card.getY() + offset, card.getWidth(), card.getHeight());
    }
}
