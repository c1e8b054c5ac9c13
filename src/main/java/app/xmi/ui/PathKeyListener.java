package app.xmi.ui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * This KeyListener listens to the Enter key. If the combobox popup is not
 * visible, the dialog's ok handling is run.
 */
class PathKeyListener implements KeyListener {

    final OptionDialogBase owner;

    PathKeyListener(OptionDialogBase dialog) {
        owner = dialog;
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {

        // Enter is ignored while the popup is open, so choosing a list item with Enter does not
        // also run the operation.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            if (!owner.pathCombo.isPopupVisible()) {
                owner.onOk();
            }
        }

    }

    public void keyReleased(KeyEvent e) {
    }

}
