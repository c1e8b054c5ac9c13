package app.gridui;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * Resizes a card by its striped corner: while dragging, the glass pane shows the new outline; at
 * the release the card takes that size (no smaller than its minimum), lays out its rows and
 * saves.
 */
class CornerResizer extends MouseAdapter {
    private final CardPanel card;
    private final JPanel glass;
    private int pressX;
    private int pressY;
    private Dimension pressSize;

    CornerResizer(CardPanel card, JPanel glass) {
        this.card = card;
        this.glass = glass;
    }

    public void mousePressed(MouseEvent e) {
        if (!card.getBindings().isMovable()) {
            pressSize = null;
            return;
        }
        pressX = e.getXOnScreen();
        pressY = e.getYOnScreen();
        pressSize = card.getSize();
        glass.setBounds(card.getBounds());
        glass.setVisible(true);
    }

    public void mouseDragged(MouseEvent e) {
        if (pressSize != null) {
            glass.setSize(newSize(e));
            glass.repaint();
            card.getHost().getCanvas().repaint();
        }
    }

    public void mouseReleased(MouseEvent e) {
        if (pressSize == null) {
            return;
        }
        glass.setVisible(false);
        card.setSize(newSize(e));
        card.setPreferredSize(card.getSize());
        card.validate();
        card.getTable().refitRows();
        card.saveIfModified();
        card.getHost().expandCanvasSize();
        card.getHost().notifyViewListeners();
        pressSize = null;
    }

    private Dimension newSize(MouseEvent e) {
        app.util.UiScale scale = app.util.UiScale.getInstance();
        return new Dimension(Math.max(scale.scale(CardPanel.MIN_WIDTH), pressSize.width + e.getXOnScreen() - pressX),
                Math.max(scale.scale(CardPanel.MIN_HEIGHT), pressSize.height + e.getYOnScreen() - pressY));
    }
}
