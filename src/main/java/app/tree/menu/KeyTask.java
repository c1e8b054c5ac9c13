/*
 * Holds the selection state captured from a key event and deletes either the selected diagrams or
 * the selected model elements. It consumes the event only when it starts a deletion.
 */
package app.tree.menu;

import java.awt.event.KeyEvent;

import javax.swing.JTree;

import app.galriza.DiagramActionHandler;
import app.project.Project2;
import app.model.ModelElement3;
import app.diagram.Diagram2;

final class KeyTask implements Runnable {

    KeyTask(boolean consumeFlag, Diagram2[] selection, JTree tree, KeyEvent event, boolean deleteFlag, ModelElement3[] nodes, Project2 element, DiagramActionHandler owner) {
        this.consumeFlag = consumeFlag;
        this.selection = selection;
        this.tree = tree;
        this.event = event;
        this.deleteFlag = deleteFlag;
        this.nodes = nodes;
        this.element = element;
        this.owner = owner;
    }

    @Override
    public void run() {
        // Diagrams take priority. When consumeFlag is set, model elements are never deleted, and a
        // null or empty diagram array then means nothing happens at all.
        if (consumeFlag) {
            if ((selection != null) && (selection.length > 0)) {
                EvneRenUtils.deleteDiagrams(tree, selection);
                event.consume();
            }
        } else if (deleteFlag && (nodes != null) && (nodes.length > 0)) {
            TreeActions.deleteNodes(element, owner, tree, nodes);
            event.consume();
        }
    }

    final boolean consumeFlag;
    final Diagram2[] selection;
    final JTree tree;
    final KeyEvent event;
    final boolean deleteFlag;
    final ModelElement3[] nodes;
    final Project2 element;
    final DiagramActionHandler owner;
}
