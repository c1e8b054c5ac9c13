/*
 * Mouse listener on the editor's check box. On release it flips the box and passes the new state
 * to applyValue.
 */
package ui.modeltree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CheckBoxToggleListener extends MouseAdapter {
   final TreeCheckBoxEditor editor;

   CheckBoxToggleListener( final TreeCheckBoxEditor editor2 ) {
      editor = editor2;
   }

   @Override
   public void mouseReleased( MouseEvent e ) {
      // Acts only while a cell is being edited and the box is enabled. The renderer disables the
      // box for rows whose canEdit is false.
      if( editor.isEditingCell() && editor.checkBox.isEnabled() ) {
         final boolean selected = !editor.checkBox.isSelected();
         editor.checkBox.setSelected( selected );
         editor.applyValue( editor.getCellEditorValue(), selected, true );
      }
   }
}
