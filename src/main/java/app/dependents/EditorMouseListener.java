/*
 * Ends tree cell editing on a left mouse press over the editor's icon or text label; other buttons
 * are ignored.
 */
package app.dependents;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class EditorMouseListener extends MouseAdapter {
  @Override
  public void mousePressed(MouseEvent arg0) {
    if (SwingUtilities.isLeftMouseButton(arg0)) {
      this.editor.stopCellEditing();
    }
  }

  final ItemCellEditor editor;

  final LayoutTreePanel owner;

  /**
   * ItemCellEditor registers one instance on both of its labels.
   */
  EditorMouseListener(ItemCellEditor editor, LayoutTreePanel owner) {
    super();
    this.editor = editor;
    this.owner = owner;
  }

}
