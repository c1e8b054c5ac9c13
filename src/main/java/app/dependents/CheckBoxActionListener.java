/*
 * Passes a click on the cell editor's check box to the tree panel for the row being edited, then
 * ends editing so the tree shows the new state.
 */
package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckBoxActionListener implements ActionListener {
  public void actionPerformed(ActionEvent actionEvent) {
    boolean value = this.editor.checkBox.isSelected();
    this.editor.owner.setItemSelected(this.editor.item, value, this.editor.treeNode);
    this.editor.stopCellEditing();
  }

  final ItemCellEditor editor;

  final LayoutTreePanel owner;

  CheckBoxActionListener(ItemCellEditor editor, LayoutTreePanel owner) {
    this.editor = editor;
    this.owner = owner;
  }

}
