package apk.project;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key listener of the project structure converter: Enter confirms the choice as OK does.
 */
class ConfirmKeyListener extends KeyAdapter {
    final ProjectStructureConverter owner;

    ConfirmKeyListener(ProjectStructureConverter dialog) {
        this.owner = dialog;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            this.owner.onOk();
        }
    }
}
