/*
 * Dispatched after showDiagram lays out the parent composite; it asks the shown view to fire a
 * change notification.
 */
package app.diagram.editor;

class DiagramLayoutTask implements Runnable {
   final DiagramEditor editor;
   
   DiagramLayoutTask(DiagramEditor editor) {
      this.editor = editor;
   }
   
   public void run() {
      editor.diagram.fireChange();
   }
}
