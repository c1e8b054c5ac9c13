/*
 * Runs on the Swing thread after initDiagram. It registers the editor's view with the UML
 * controller, dispatches PreviewRefreshTask to show it, then pauses 100 milliseconds, reporting an
 * interruption rather than passing it on.
 */
package app.diagram.editor;

import app.background.jobs.JobRunner;
import app.util.ErrorReporter;
import app.view.SdeApplication;

class DiagramLoadTask implements Runnable {
   final DiagramEditor editor;
   
   DiagramLoadTask(DiagramEditor editor) {
      this.editor = editor;
   }
   
   public void run() {
      SdeApplication.getInstance().getUmlController().addView(editor.diagram);
      JobRunner.getInstance().dispatch(new PreviewRefreshTask(this), true);
      
      try {
         Thread.sleep(100);
      }
      catch(InterruptedException e) {
         ErrorReporter.report(e);
      }
   }
}
