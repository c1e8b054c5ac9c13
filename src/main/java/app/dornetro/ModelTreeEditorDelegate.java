package app.dornetro;

import javax.swing.DefaultCellEditor;

class ModelTreeEditorDelegate extends DefaultCellEditor.EditorDelegate
{
   final ModelTreeCellEditor editor;
   final ModelTree owner;

   ModelTreeEditorDelegate(ModelTreeCellEditor ed, ModelTree st)
   {
      ed.super();

      this.editor = ed;
      this.owner = st;
   }

   @Override
   public boolean stopCellEditing()
   {
      if (!editor.suppressStop) {
         // value is the user object stored by getTreeCellEditorComponent. The check box state is
         // applied before editing ends.
         editor.owner.setChecked(value, editor.checkBox.isSelected(), true, true);
      }
      return super.stopCellEditing();
   }
}
