/*
 * Ends the tree cell edit when a mouse button is released over the editor's main caption.
 */
package app.diagram.view;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class StopEditingOnRelease extends MouseAdapter {
  final TreeCellRenderEditor editor;

  StopEditingOnRelease(TreeCellRenderEditor editor) {
    this.editor = editor;
  }

  public void mouseReleased(MouseEvent me) {
    editor.stopCellEditing();
  }

}
