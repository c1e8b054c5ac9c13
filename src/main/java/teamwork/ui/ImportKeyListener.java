/*
 * Key listener on the repository tree that imports the tree's selected projects into the project
 * list when space is pressed; other keys are ignored.
 */
package teamwork.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Implement the key action from the repo list
 */
class ImportKeyListener extends KeyAdapter {
    final ProjectManagerDialog panel;

    ImportKeyListener(ProjectManagerDialog r) {
        panel = r;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_SPACE) {
            panel.importSelected();
        }
    }
}
