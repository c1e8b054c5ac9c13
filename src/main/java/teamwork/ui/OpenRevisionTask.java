/*
 * Background task that calls openSelectedRevision through the listener's panel and ignores its
 * result; finishTask runs after the call, even if it throws, and also on cancel.
 */
package teamwork.ui;

import app.task.BackgroundTask;

class OpenRevisionTask extends BackgroundTask {
   final OpenRevisionListener listener;

   OpenRevisionTask(OpenRevisionListener listener) {
      this.listener = listener;
   }

   @Override
   public void execute() {
      this.startTask();

      try {
         this.listener.panel.openSelectedRevision();
      } finally {
         this.finishTask();
      }

   }

   @Override
   public void cancel() {
      this.finishTask();
   }
}
