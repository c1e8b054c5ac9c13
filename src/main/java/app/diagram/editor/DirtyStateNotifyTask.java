/*
 * Fires PROP_DIRTY on the editor so that the workbench reads isDirty again; setDirty dispatches
 * it.
 */
package app.diagram.editor;

import org.eclipse.ui.IEditorPart;

class DirtyStateNotifyTask implements Runnable {
   final DiagramEditor editor;
   
   DirtyStateNotifyTask(DiagramEditor editor) {
      this.editor = editor;
   }
   
   public void run() {
      editor.firePropertyChange(IEditorPart.PROP_DIRTY);
   }
}
