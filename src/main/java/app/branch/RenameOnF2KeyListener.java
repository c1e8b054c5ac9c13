/*
 * Key listener on the project list that starts a rename on F2; renameSelectedProject refuses
 * checked-out projects and names already in the list.
 */
package app.branch;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class RenameOnF2KeyListener extends KeyAdapter {
    final ProjectManagerDialog dialog;

    RenameOnF2KeyListener(ProjectManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F2) {
            dialog.renameSelectedProject();
        }
    }
}
