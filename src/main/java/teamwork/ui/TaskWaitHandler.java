/*
 * Default dialog callbacks for BackgroundTask: no OK or Cancel button, the dialog may close at any
 * time, and runTask waits by polling the task's result and finished fields every 500 ms.
 */
package teamwork.ui;

import app.util.Logger;

class TaskWaitHandler implements ProgressCallbacks {
   static final long POLL_INTERVAL_MS = 500L;
   final BackgroundTask task;

	TaskWaitHandler(BackgroundTask owner) {
      this.task = owner;
   }

   public void runTask() {
      // Stops as soon as result is non-null, even if the worker has not yet set finished;
      // interrupts are logged and the wait continues.
      while(this.task.result == null && !this.task.finished) {
         try {
            Thread.sleep(POLL_INTERVAL_MS);
         } catch (InterruptedException e) {
            Logger.debug(e);
         }
      }

   }

   public void onCancelPressed() {
      // Only sets the flag; the worker thread is not stopped.
      this.task.cancelled = true;
   }

   public char getOkMnemonic() {
      return 0;
   }

   public String getOkButtonText() {
      return null;
   }

   public boolean hasCancelButton() {
      return false;
   }

   public boolean hasOkButton() {
      return false;
   }

   public void onOkPressed() {
   }

   public boolean canClose(ProgressDialog dialog) {
      return true;
   }
}
