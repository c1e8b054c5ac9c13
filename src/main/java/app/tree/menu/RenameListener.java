/*
 * Menu action that renames one diagram via EvneRenUtils.renameDiagram, passing the captured
 * project and the tree itself rather than its root component.
 */
package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;

import app.project.Project2;
import app.diagram.Diagram2;

final class RenameListener implements ActionListener {
    final Diagram2 diagram;
    final Project2 project;
    final JTree tree;

    RenameListener(Diagram2 diagram, Project2 project, JTree tree) {
        this.diagram = diagram;
        this.project = project;
        this.tree = tree;
    }

    public void actionPerformed(ActionEvent e) {
        EvneRenUtils.renameDiagram(this.diagram, this.project, this.tree);
    }
}
