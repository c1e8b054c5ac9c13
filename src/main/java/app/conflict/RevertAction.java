/*
 * Popup action that calls StatusRules.markDeleted on the captured item via the tree, then
 * refreshes the page list.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import merge.ActionNode;

/**
 * <p>Handles "Revert" popup menu action.
 * </p>
 */
class RevertAction implements ActionListener {

final ModelTree tree;
final ActionNode item;

RevertAction(ModelTree tree, ActionNode item) {
    this.tree = tree;
    this.item = item;
}

public void actionPerformed(ActionEvent ev) {
    tree.revertItem(item);
    tree.fireUpdate();
}

}
