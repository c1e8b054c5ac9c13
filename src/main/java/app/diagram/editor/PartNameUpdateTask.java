/*
 * Sets the editor's part name to the diagram title, then fires PROP_TITLE so listeners pick up the
 * new title.
 */
package app.diagram.editor;

import org.eclipse.ui.IWorkbenchPartConstants;

class PartNameUpdateTask implements Runnable {
   final DiagramEditor editor;
   
   PartNameUpdateTask(DiagramEditor editor) {
      this.editor = editor;
   }
   
   public void run() {
      editor.setPartName(editor.getDiagramTitle());
      editor.firePropertyChange(IWorkbenchPartConstants.PROP_TITLE);
   }
}
