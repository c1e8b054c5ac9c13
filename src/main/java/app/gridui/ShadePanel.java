package app.gridui;

import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * The shade behind a card: filled with its background colour, which is see-through (a shadow
 * while the card is on top, clear otherwise).
 */
class ShadePanel extends JPanel {
    private final CardPanel card;

    ShadePanel(CardPanel card) {
        this.card = card;
    }

    protected void paintComponent(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
    }
}
