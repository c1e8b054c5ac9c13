/*
 * Used when the frame already has a size: fires a state change on the shown view, then calls
 * clearAll on it.
 */
package app.diagram.editor;

class DiagramRefreshTask implements Runnable {
   final DiagramEditor editor;
   
   DiagramRefreshTask(DiagramEditor editor) {
      this.editor = editor;
   }
   
   public void run() {
      editor.diagram.fireStateChanged();
      editor.diagram.clearAll();
   }
}
