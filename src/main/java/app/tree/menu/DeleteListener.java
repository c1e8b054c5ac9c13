/*
 * Menu action for Delete. It does not delete inside the event handler but queues a DeleteTask
 * through BaseTreeView.runLater, and that task reads this listener's tree and diagrams when it
 * runs.
 */
package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;

import app.galriza.BaseTreeView;
import app.diagram.Diagram2;

final class DeleteListener implements ActionListener {
    final JTree tree;
    final Diagram2[] diagrams;

    DeleteListener(JTree tree, Diagram2[] elements) {
        this.tree = tree;
        this.diagrams = elements;
    }

    public void actionPerformed(ActionEvent e) {
        BaseTreeView.runLater(new DeleteTask(this));
    }
}
