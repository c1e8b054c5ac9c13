package app.gridui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Delete on a selected card deletes it (after asking), where it can be edited.
 */
class CardDeleteKeyListener extends KeyAdapter {
    private final CardPanel card;

    CardDeleteKeyListener(CardPanel card) {
        this.card = card;
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_DELETE && card.getBindings().canEdit()) {
            card.delete();
        }
    }
}
