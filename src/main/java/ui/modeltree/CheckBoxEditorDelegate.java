/*
 * Editor delegate that applies the check box state to the edited value whenever cell editing
 * stops.
 */
package ui.modeltree;

class CheckBoxEditorDelegate extends TreeCheckBoxEditor.Delegate {
   final TreeCheckBoxEditor editor;

   CheckBoxEditorDelegate( TreeCheckBoxEditor editor2 ) {
      // Delegate is an inner class of TreeCheckBoxEditor, so its constructor needs the enclosing
      // editor instance.
      editor2.super();
      editor = editor2;
   }

   @Override
   public boolean stopCellEditing() {
      // EditStopListener raises stoppingEdit, so a stop caused by a text-label click skips
      // applying the value.
      if( !editor.stoppingEdit ) {
         editor.applyValue( value, editor.checkBox.isSelected(), true );
      }
      return super.stopCellEditing();
   }
}
