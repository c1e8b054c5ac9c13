package apk.project;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key listener of the project structure dialog's fields: Enter confirms the dialog as OK does.
 */
class FieldEnterKeyListener extends KeyAdapter {
    final ProjectStructureDialog owner;

    FieldEnterKeyListener(ProjectStructureDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            this.owner.confirm();
        }
    }
}
