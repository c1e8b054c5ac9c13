/*
 * Finishes the progress of a save: reports two more work units, then marks the monitor done.
 */
package app.diagram.editor;

class ProgressDoneTask implements Runnable {
   final SaveJob job;
   
   ProgressDoneTask(SaveJob job) {
      this.job = job;
   }
   
   public void run() {
      job.monitor.worked(2);
      job.monitor.done();
   }
}
