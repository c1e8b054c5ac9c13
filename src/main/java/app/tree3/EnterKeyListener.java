/*
 * Watches key presses on a component and asks VisioImportDialog to run its import step only when
 * Enter is pressed.
 */
package app.tree3;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyListener extends KeyAdapter {
    final VisioImportDialog dialog;

    EnterKeyListener(VisioImportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            dialog.doImport();
        }
    }
}
