package app.navigator;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keys of the navigator's tree: F5 builds it again, Enter opens the selected diagram.
 */
class KeyHandler extends KeyAdapter {

    final DiagramNavigator owner;

    KeyHandler(DiagramNavigator owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F5) {
            owner.refresh();
            e.consume();
        } else if (e.getKeyCode() == KeyEvent.VK_ENTER && owner.openSelectedDiagram()) {
            e.consume();
        }
    }
}
