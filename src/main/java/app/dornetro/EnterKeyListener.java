/*
 * Key listener for the path editor that treats Enter as pressing the Import button.
 */
package app.dornetro;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class EnterKeyListener implements KeyListener {
    final ImportDialog owner;

    EnterKeyListener(ImportDialog dialog) {
        owner = dialog;
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // While the combo popup is open, Enter is left to the popup to pick an entry instead.
        if (e.getKeyCode() == KeyEvent.VK_ENTER && !owner.pathCombo.isPopupVisible()) {
            owner.validateAndAccept();
        }
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }
}
