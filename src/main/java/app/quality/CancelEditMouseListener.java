/*
 * Cancels the cell editor's current edit whenever the mouse is pressed on the component this
 * listener is attached to.
 */
package app.quality;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CancelEditMouseListener extends MouseAdapter
{
  CancelEditMouseListener( ToggleCellEditor cellEditor, QualityPanel outerThis)
  {
    owner = outerThis;
    editor = cellEditor;
  }

  @Override
  public void mousePressed(MouseEvent event)
  {
    editor.cancelCellEditing();
  }

  final QualityPanel owner;
  final ToggleCellEditor editor;
}
