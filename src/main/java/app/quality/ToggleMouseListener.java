/*
 * On a left-button release over the expander icon, flips the editor's selected flag and stops
 * editing so the table takes the new value; other buttons do nothing.
 */
package app.quality;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class ToggleMouseListener extends MouseAdapter
{
  ToggleMouseListener( ToggleCellEditor cellEditor, QualityPanel outerThis)
  {
    owner = outerThis;
    editor = cellEditor;
  }

  @Override
  public void mouseReleased( MouseEvent event)
  {
    if (SwingUtilities.isLeftMouseButton( event))
    {
      // toggle
      editor.selected = ! editor.selected;

      // kill grid
      editor.stopCellEditing();
    }
  }

  final QualityPanel owner;
  final ToggleCellEditor editor;
}
