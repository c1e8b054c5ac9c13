package apk.project;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key listener of the import project dialog's fields: Enter confirms the dialog as OK does.
 */
class EnterKeyListener extends KeyAdapter {
    final ImportProjectDialog owner;

    EnterKeyListener(ImportProjectDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            this.owner.confirm();
        }
    }
}
