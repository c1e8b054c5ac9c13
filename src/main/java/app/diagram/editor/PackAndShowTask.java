/*
 * Waits for the AWT frame to get a real size: after a 50 millisecond pause it packs the frame and
 * redispatches itself to the Swing thread while height or width is still zero. Once the frame is
 * sized it hands off to ShowAfterPackTask.
 */
package app.diagram.editor;

import app.background.jobs.JobRunner;
import app.util.ErrorReporter;

class PackAndShowTask implements Runnable {
   final DiagramEditor editor;
   
   PackAndShowTask(DiagramEditor editor) {
      this.editor = editor;
   }
   
   public void run() {
      
      try {
         Thread.sleep(50);
      }
      catch(InterruptedException e) {
         ErrorReporter.report(e);
      }
      
      editor.awtFrame.pack();
      if(editor.awtFrame.getSize().getHeight() == 0 || editor.awtFrame.getSize().getWidth() == 0) {
         JobRunner.getInstance().dispatchSwing(this);
      }
      else {
         JobRunner.getInstance().dispatch(new ShowAfterPackTask(this), false);
      }
      
   }
}
