/*
 * BoundsEditor whose bounds update moves and resizes the editor's shared container panel.
 * TreeCheckBoxEditor.isCellEditable creates one for each editable mouse event.
 */
package ui.modeltree;

import java.awt.Rectangle;

import app.ui.BoundsEditor;

class EditorBoundsUpdater extends BoundsEditor {
   final TreeCheckBoxEditor editor;

   EditorBoundsUpdater( final TreeCheckBoxEditor treeCheckBoxEditor ) {
      editor = treeCheckBoxEditor;
   }

   @Override
   protected void updateBounds( Rectangle bounds ) {
      editor.container.setBounds( bounds );
   }
}
