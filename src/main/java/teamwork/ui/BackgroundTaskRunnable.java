/*
 * Body of the worker thread that BackgroundTask.execute starts: it runs runTask with the stored
 * dialog handle and writes the return value into the owner's result field. finished is set in a
 * finally block, so the caller's polling loop ends even when runTask throws. After that, a
 * BaseItem result that reports failure has its server error message logged as a warning.
 */
package teamwork.ui;

import app.model8.BaseItem;
import app.util.Logger;

class BackgroundTaskRunnable implements Runnable {
   final BackgroundTask owner;

   BackgroundTaskRunnable(BackgroundTask task) {
      this.owner = task;
   }

   public void run() {
      try {
         Logger.debug("p_action start " + this.owner.getClass());
         // Writes the owner's fields directly; the caller reads them after its polling loop sees
         // finished or a dead thread.
         this.owner.result = this.owner.runTask(this.owner.paneData);
         Logger.debug("p_action end " + this.owner.result);
         Logger.debug("_progessPane " + this.owner.progressPane);
         if(this.owner.progressPane != null) {
            Logger.debug(this.owner.progressPane.isVisible() + " " + this.owner.progressPane.isShowing());
         }
      } finally {
         // Set before the BaseItem check below, so the caller may already be reading result while
         // the warning is logged.
         this.owner.finished = true;
         Logger.debug("_actionFisished ");
      }

      // Reached only when runTask returned normally; an exception leaves run right after the
      // finally block.
      if(this.owner.result instanceof BaseItem) {
         BaseItem code = (BaseItem)this.owner.result;
         if(!code.isSuccess()) {
            Logger.warn("error message from server " + code.getErrorMessage());
         }
      }
   }
}
