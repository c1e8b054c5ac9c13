/*
 * Popup action that passes its captured item to the tree's rename step, which hands it to the name
 * validator, then refreshes the page list.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import merge.ActionNode;

/**
 * <p>Handles "Rename..." popup menu action.
 * </p>
 */
class RenameAction implements ActionListener {

final ModelTree tree;
final ActionNode item;

RenameAction(ModelTree tree, ActionNode item) {
    this.tree = tree;
    this.item = item;
}

public void actionPerformed(ActionEvent ev) {
    tree.renameItem(item);
    tree.fireUpdate();
}

}
