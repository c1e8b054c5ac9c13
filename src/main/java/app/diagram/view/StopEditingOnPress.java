/*
 * Ends the tree cell edit when a mouse button is released over the editor's secondary caption.
 */
package app.diagram.view;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class StopEditingOnPress extends MouseAdapter {
  final TreeCellRenderEditor editor;

  StopEditingOnPress(TreeCellRenderEditor editor) {
    this.editor = editor;
  }

  public void mouseReleased(MouseEvent me) {
    editor.stopCellEditing();
  }

}
