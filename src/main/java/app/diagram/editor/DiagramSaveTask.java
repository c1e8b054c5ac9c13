/*
 * Save step that saveDiagram runs on the Swing thread; it closes the editor's view.
 */
package app.diagram.editor;

import app.util.ErrorReporter;

class DiagramSaveTask extends SaveTask {
   final DiagramEditor editor;
   
   DiagramSaveTask(DiagramEditor editor) {
      super(editor);
      
      this.editor = editor;
      
   }
   
   public void run() {
      // Setting saved first turns any second run of this instance into a no-op. The finally block
      // sets completed and notifies waiters whether closeView returns or its exception is
      // reported.
      if(!saved) {
         saved = true;
         if(editor.diagram != null) {
            try {
               editor.diagram.closeView();
            }
            catch(Exception e) {
               ErrorReporter.report(e);
            }
            finally {
               completed = true;
               synchronized(this) {
                  notify();
               }
            }
         }
      }
   }
   
}
