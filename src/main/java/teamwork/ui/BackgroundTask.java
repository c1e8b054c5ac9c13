/*
 * Runs a subclass's runTask on a new worker thread while a ProgressDialog built by buildPane is
 * shown, then returns the value the worker stored. execute saves the edit flag, the event bus's
 * enabled flag and the undo guard's state, switches them for the run, and puts them back in its
 * finally block, where it also runs the Disposer taken from the active pane. The worker
 * (BackgroundTaskRunnable) writes result and finished straight into these package-visible fields.
 * The caller polls finished every 500 ms, and the handler from createWaitHandler watches the same
 * fields for the dialog.
 */
package teamwork.ui;

import java.awt.Component;

import app.i18n.LanguageManager;
import app.util.Logger;
import app.model.EditState;
import app.events.EventBus;
import app.undo.UndoGuard;
import app.undo.UndoGuardFactory;
import app.dependents.Disposer;
import app.dependents.ExplorerEvents;

abstract class BackgroundTask<P> {
   /**
    * Written by the worker thread when runTask returns and read by the caller after the wait loop;
    * it keeps its earlier value (null on first use) if runTask throws.
    */
   P result;
   /**
    * Set true in the worker's finally block even when runTask throws, which is what ends the wait
    * loop in execute; dialog handlers may also set it to stop waiting early.
    */
   boolean finished;
   /**
    * Set by the dialog's cancel callback; subclasses read it after execute returns.
    */
   protected boolean cancelled;
   ProgressDialog progressPane;
   /**
    * The handle that the worker passes to runTask; it must be assigned before the thread starts.
    */
   ProgressHandle paneData;
   protected Thread workerThread;

   protected final void setResult(P value) {
      this.result = value;
   }

   protected final Object getResult() {
      return this.result;
   }

   protected final void setFinished(boolean flag) {
      this.finished = flag;
   }

   protected final boolean isFinished() {
      return this.finished;
   }

   protected final P execute(Component parent) {
      return this.execute(parent, false);
   }

   /**
    * showMessageDialog defaults to true here; only executeQuietly passes false.
    */
   protected final P execute(Component parent, boolean force) {
      return this.execute(parent, force, true);
   }

   /** Runs the task under its progress dialog, under the name the commit and import tasks use. */
   protected final P showTask(Component parent) {
      return this.execute(parent);
   }

   protected final P showTask(Component parent, boolean force) {
      return this.execute(parent, force);
   }

   protected final P executeQuietly(Component parent) {
      return this.execute(parent, false, false);
   }

   /**
    * Order matters: state is switched, the dialog is built, the handle is stored, and only then
    * the worker starts, because the worker reads paneData at once. Everything changed before the
    * try block's body is undone in finally, even if building the dialog throws.
    */
   protected final P execute(Component parent, boolean force, boolean showMessageDialog) {
      boolean editing = EditState.isEditing();
      boolean isListenerEnabled2 = EventBus.getInstance().isEnabled();
      UndoGuard undoManager = UndoGuardFactory.getInstance();
      boolean enabled = false;
      Disposer restorer = null;

      try {
         EditState.setEditing(true);
         EventBus.getInstance().setEnabled(true);
         if(undoManager != null) {
            undoManager.disable();
            // The value restored in finally is the one read after disable(), and release() in
            // finally pairs with that disable().
            enabled = undoManager.isEnabled();
            undoManager.setEnabled(false);
         }

         // Taken before the dialog opens and run in finally once the task ends, whether it
         // succeeded or threw; it stays null if an exception comes before this line.
         restorer = ExplorerEvents.getInstance().getPresenter().getActivePane();
         LanguageManager.getInstance();
         ProgressCallbacks callbacks = this.createWaitHandler();
         ProgressDialog pane = new ProgressDialog(callbacks);
         this.buildPane(pane);
         // The handle comes from the dialog for this parent and is stored before thread.start(),
         // so runTask never sees a null handle.
         this.paneData = pane.createHandle(parent);
         this.progressPane = pane;
         Thread thread = new Thread(new BackgroundTaskRunnable(this));
         this.workerThread = thread;
         thread.start();
         // If show returns while the worker is still busy, the loop below keeps the caller
         // waiting; force and showMessageDialog are passed through unchanged.
         pane.show(parent, force, showMessageDialog);
         Logger.debug("AbstractThread start wait ");

         // poll until the worker reports completion or dies
         while(!this.finished && thread.isAlive() && !thread.isInterrupted()) {
            try {
               // An interrupt of the caller is only logged and the loop keeps polling; the loop's
               // isInterrupted test checks the worker thread, not the caller.
               Thread.sleep(500L);
               Logger.debug("_actionFisished " + this.finished);
            } catch (InterruptedException e) {
               Logger.debug(e);
            }
         }

         Logger.debug("AbstractThread end wait ");
      } finally {
         // Restores the flags saved at the top, in the reverse order of how they were switched.
         EventBus.getInstance().setEnabled(isListenerEnabled2);
         EditState.setEditing(editing);
         if(undoManager != null) {
            undoManager.setEnabled(enabled);
            undoManager.release();
         }

         if(restorer != null) {
            restorer.run();
         }

      }

      return this.result;
   }

   /**
    * The default handler offers no buttons and always lets the dialog close; CommitTask overrides
    * this to supply ForceCommitHandler.
    */
   protected ProgressCallbacks createWaitHandler() {
      return new TaskWaitHandler(this);
   }

   protected abstract void buildPane(ProgressDialog dialog);

   /**
    * Called on the worker thread, not on the Swing event thread, with the handle created in
    * execute.
    */
   protected abstract P runTask(ProgressHandle handle);
}
