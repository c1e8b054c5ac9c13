/*
 * Toggles the checked state of the highlighted row when the space key is pressed, so the checks
 * can be changed from the keyboard.
 */
package app.classifier.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.tree.DefaultMutableTreeNode;

class SpaceToggleListener extends KeyAdapter {

    final ModelTree tree;

    SpaceToggleListener(ModelTree tree) {
        this.tree = tree;
    }

    @Override
    public void keyPressed(KeyEvent keyEvent) {
        // Pressing space flips the checked state of the highlighted
        // row.
        if (KeyEvent.VK_SPACE == keyEvent.getKeyCode()) {
            // Only the lead highlighted row is toggled, even when several rows are highlighted.
            Object selected = tree.getLastSelectedPathComponent();
            if (selected instanceof DefaultMutableTreeNode) {
                DefaultMutableTreeNode tn = (DefaultMutableTreeNode)selected;
                Object object = tn.getUserObject();
                if (object != null) {
                    // The new state is the inverse of the current one, passed through setSelected
                    // so its notifications fire.
                    tree.setSelected(object, ! tree.isSelected(object), false);
                }
            }
        }
    }

}
