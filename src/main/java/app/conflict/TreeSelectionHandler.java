/*
 * Calls the tree's fireUpdate on every selection change, so the view context's page list is
 * refreshed for the new selection.
 */
package app.conflict;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * <p>Reacts to selection changes.
 * </p>
 */
class TreeSelectionHandler implements TreeSelectionListener {

final ModelTree tree;

TreeSelectionHandler(ModelTree tree) {
    this.tree = tree;
}

public void valueChanged(TreeSelectionEvent ev) {
    tree.fireUpdate();
}

}
