/*
 * Key listener on the repository tree that adds the selected tree items to the project list when
 * space is pressed; other keys are ignored.
 */
package app.branch;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class AddOnSpaceKeyListener extends KeyAdapter {
    final ProjectManagerDialog dialog;

    AddOnSpaceKeyListener(ProjectManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_SPACE) {
            dialog.addSelectedProjects();
        }
    }
}
