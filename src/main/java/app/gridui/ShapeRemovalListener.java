package app.gridui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Hears the card's shape: once the shape is taken off its diagram (deleted elsewhere, or by an
 * undo), the card leaves its panel.
 */
class ShapeRemovalListener implements PropertyChangeListener {
    private final CardPanel card;

    ShapeRemovalListener(CardPanel card) {
        this.card = card;
    }

    public void propertyChange(PropertyChangeEvent event) {
        if ("removed".equals(event.getPropertyName()) && Boolean.TRUE.equals(event.getNewValue()) && card.getHost() != null) {
            card.confirmAndRemove(false);
        }
    }
}
