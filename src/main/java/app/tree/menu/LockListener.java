/*
 * Menu action that locks one captured diagram through its interactive lock call, giving it the
 * tree's root component found when the item is clicked.
 */
package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import app.diagram.Diagram2;

final class LockListener implements ActionListener {
    final Diagram2 diagram;
    final JTree tree;

    LockListener(Diagram2 diagram, JTree tree) {
        this.diagram = diagram;
        this.tree = tree;
    }

    public void actionPerformed(ActionEvent e) {
        this.diagram.lockWithUI(SwingUtilities.getRoot(this.tree));
    }
}
