/*
 * Popup action that hands the item captured when the menu was built to the tree's overwrite step,
 * which calls StatusRules.markAdded, then refreshes the page list.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import merge.ActionNode;

/**
 * <p>Handles "Overwrite" popup menu action.
 * </p>
 */
class OverwriteAction implements ActionListener {

final ModelTree tree;
final ActionNode item;

OverwriteAction(ModelTree tree, ActionNode item) {
    this.tree = tree;
    this.item = item;
}

public void actionPerformed(ActionEvent ev) {
    tree.overwriteItem(item);
    tree.fireUpdate();
}

}
