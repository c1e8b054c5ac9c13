package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;

import app.diagram.Diagram2;

/**
 * Opens the diagram's specification from the context menu, passing the tree along to
 * EvneRenUtils.
 */
final class OpenDiagramListener implements ActionListener {
    final Diagram2 diagram;
    final JTree tree;

    OpenDiagramListener(Diagram2 diagram, JTree tree) {
        this.diagram = diagram;
        this.tree = tree;
    }

    public void actionPerformed(ActionEvent e) {
        EvneRenUtils.openDiagram(this.diagram, this.tree);
    }
}
