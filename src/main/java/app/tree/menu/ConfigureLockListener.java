/*
 * Menu action that opens lock configuration for one captured diagram, handing it the tree's root
 * component resolved when the item is clicked.
 */
package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import app.diagram.Diagram2;

final class ConfigureLockListener implements ActionListener {
    final Diagram2 diagram;
    final JTree tree;

    ConfigureLockListener(Diagram2 diagram, JTree tree) {
        this.diagram = diagram;
        this.tree = tree;
    }

    public void actionPerformed(ActionEvent e) {
        this.diagram.configureLock(SwingUtilities.getRoot(this.tree));
    }
}
