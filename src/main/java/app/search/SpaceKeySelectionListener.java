/*
 * Toggles check marks for the selected requirements when the space key is released in the picker's
 * tree.
 */
package app.search;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.tree.TreePath;

import app.model.ModelElement4;

class SpaceKeySelectionListener implements KeyListener {

    SpaceKeySelectionListener(RequirementPickerDialog owner) {
        this.dialog = owner;
    }

    public void keyPressed(KeyEvent arg0) {
    }

    public void keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_SPACE) {
            // The first selected requirement decides the direction for all: state 2 if it was
            // checked, so every selected requirement is unchecked, otherwise state 1, so all are
            // checked; with A checked and B unchecked selected, both end unchecked.
            int state = 0;
            TreePath[] paths = dialog.tree.getTree().getSelectionPaths();
            int n = paths == null ? 0 : paths.length;
            for (int i = 0; i < n; i++) {
                ModelElement4 me = RequirementsListPanel.requirementAt(paths[i]);
                if (me != null) {
                    if (state == 0) {
                        state = dialog.tree.isChecked((Object) me) ? 2 : 1;
                    }
                    dialog.tree.setChecked(me, state == 1);
                }
            }

            dialog.tree.getTree().repaint();
        }
    }

    public void keyTyped(KeyEvent arg0) {
    }

    final RequirementPickerDialog dialog;

}
