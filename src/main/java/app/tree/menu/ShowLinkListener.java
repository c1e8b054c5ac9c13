/*
 * Menu action that opens the link dialogs for one diagram via LinkDialogs.open, parented on the
 * tree's root component resolved at click time.
 */
package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import app.link.LinkDialogs;
import app.diagram.Diagram2;

final class ShowLinkListener implements ActionListener {
    final JTree tree;
    final Diagram2 diagram;

    ShowLinkListener(JTree tree, Diagram2 diagram) {
        this.tree = tree;
        this.diagram = diagram;
    }

    public void actionPerformed(ActionEvent e) {
        LinkDialogs.open(SwingUtilities.getRoot(this.tree), this.diagram);
    }
}
