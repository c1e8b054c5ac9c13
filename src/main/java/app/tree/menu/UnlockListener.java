/*
 * Menu action that unlocks one captured diagram, giving the unlock call the tree's root component
 * found when the item is clicked.
 */
package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import app.diagram.Diagram2;

final class UnlockListener implements ActionListener {
    final Diagram2 diagram;
    final JTree tree;

    UnlockListener(Diagram2 diagram, JTree tree) {
        this.diagram = diagram;
        this.tree = tree;
    }

    public void actionPerformed(ActionEvent e) {
        this.diagram.unlock(SwingUtilities.getRoot(this.tree));
    }
}
