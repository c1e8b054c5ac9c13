/*
 * Ends the current edit when the text label beside the check box is released. stoppingEdit stays
 * raised for that call, so CheckBoxEditorDelegate does not apply the box value.
 */
package ui.modeltree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EditStopListener extends MouseAdapter {
   final TreeCheckBoxEditor editor;

   EditStopListener( final TreeCheckBoxEditor treeCheckBoxEditor ) {
      editor = treeCheckBoxEditor;
   }

   @Override
   public void mouseReleased( MouseEvent e ) {
      editor.stoppingEdit = true;
      try {
         editor.stopCellEditing();
      }
      finally {
         editor.stoppingEdit = false;
      }
   }
}
