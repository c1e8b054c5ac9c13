/*
 * Base for a save step run on the Swing thread: saved records that the work has started, completed
 * records that it has ended, and saveDiagram polls both while waiting on the task's monitor.
 */
package app.diagram.editor;

abstract class SaveTask implements Runnable {
   final DiagramEditor editor;
   protected boolean saved;
   
   SaveTask(DiagramEditor editor) {
      this.editor = editor;
      this.saved = false;
      this.completed = false;
   }
   
   protected boolean completed;
   
   public boolean isSaved() {
      return(this.saved);
   }
   
   public boolean isCompleted() {
      return(this.completed);
   }
}
