/*
 * Key listener on the project list that opens the rename prompt for the selected project when F2
 * is pressed; other keys are ignored.
 */
package teamwork.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Implement the key for the f2 editor
 */
class RenameKeyListener extends KeyAdapter {
    final ProjectManagerDialog panel;

    RenameKeyListener(ProjectManagerDialog r) {
        panel = r;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F2) {
            panel.renameSelected();
        }
    }
}
