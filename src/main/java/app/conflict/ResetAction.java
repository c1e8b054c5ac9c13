/*
 * Popup action that clears the captured item's mark through StatusRules.clearMark via the tree,
 * then refreshes the page list.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import merge.ActionNode;

/**
 * <p>Handles "Reset" popup menu action.
 * </p>
 */
class ResetAction implements ActionListener {

final ModelTree tree;
final ActionNode item;

ResetAction(ModelTree tree, ActionNode item) {
    this.tree = tree;
    this.item = item;
}

public void actionPerformed(ActionEvent ev) {
    tree.resetItem(item);
    tree.fireUpdate();
}

}
