/*
 * Ends the tree cell edit when the editor's checkbox fires an action, so the new checkbox state
 * becomes the cell value.
 */
package app.diagram.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StopEditingOnAction implements ActionListener {
  final TreeCellRenderEditor editor;

  StopEditingOnAction(TreeCellRenderEditor editor) {
    this.editor = editor;
  }

  public void actionPerformed(ActionEvent ev) {
    editor.stopCellEditing();
  }

}
