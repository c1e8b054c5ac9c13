/*
 * Does not delete at click time; it hands a DeferredTask to BaseTreeView.execute, and that task
 * runs TreeActions.deleteNodes with the project, handler, tree and nodes captured here.
 */
package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;

import app.galriza.BaseTreeView;
import app.galriza.DiagramActionHandler;
import app.project.Project2;
import app.model.ModelElement3;

final class DeferredAction implements ActionListener {

    DeferredAction(Project2 element, DiagramActionHandler owner, JTree tree, ModelElement3[] nodes) {
        this.element = element;
        this.owner = owner;
        this.tree = tree;
        this.nodes = nodes;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        BaseTreeView.execute(new DeferredTask(this));
    }

    /**
     * These fields are package-private so DeferredTask can read them, and the nodes array is
     * stored exactly as passed in.
     */
    final Project2 element;
    final DiagramActionHandler owner;
    final JTree tree;
    final ModelElement3[] nodes;

}
