/*
 * Dispatched by PackAndShowTask once the frame has a size; it sends ValidateRefreshTask to the
 * Swing thread.
 */
package app.diagram.editor;

import app.background.jobs.JobRunner;

class ShowAfterPackTask implements Runnable {
   final PackAndShowTask packTask;
   
   ShowAfterPackTask(PackAndShowTask packTask) {
      this.packTask = packTask;
   }
   
   public void run() {
      JobRunner.getInstance().dispatchSwing(new ValidateRefreshTask(this));
   }
}
