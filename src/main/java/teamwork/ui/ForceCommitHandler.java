/*
 * Dialog callbacks for CommitTask's progress pane, sharing state with that task. runTask waits on
 * the task's result and finished fields; OK (labeled Force Commit) and Cancel set finished,
 * cancelled and errorText on the task; canClose records the dialog in service.currentDialog so
 * that doCommit can close it. The OK button is offered only when the project is locked by another
 * user and the remote server is available.
 */
package teamwork.ui;

import java.awt.KeyboardFocusManager;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.util.Logger;

class ForceCommitHandler implements ProgressCallbacks {
   static final long POLL_INTERVAL_MS = 500L;
   private ProjectItem item;
   private boolean forceEnabled;
   final CommitTask owner;

	public ForceCommitHandler(CommitTask owner, ProjectItem item, boolean forceEnabled) {
      this.owner = owner;
      this.item = item;
      this.forceEnabled = forceEnabled;
   }

   /**
    * Blocks the calling thread until the task has a result or is marked finished, checking every
    * 500 ms; interrupts are logged and do not stop the wait.
    */
   public void runTask() {
      while(this.owner.getResult() == null && !this.owner.isFinished()) {
         try {
            Thread.sleep(POLL_INTERVAL_MS);
         } catch (InterruptedException e) {
            Logger.debug(e);
         }
      }
   }

   public void onOkPressed() {
      // With the remote server unavailable, pressing OK does nothing and the commit keeps running.
      if (!this.owner.teamworkSession.isRemoteAvailable()) {
         return;
      } else {
         this.owner.errorText = this.owner.teamworkSession.getProjectDetails(this.item);
         if(this.owner.errorText != null) {
            // A blank text such as "  " becomes "Error" so the dialog never shows an empty
            // message.
            if(this.owner.errorText.trim().equals("")) {
               this.owner.errorText = "Error";
            }
   
            // Positioned over whichever window is active, since the handler keeps no parent
            // component.
            Dialogs.show(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(), this.owner.errorText,LanguageManager.getInstance().translate("Error"), JOptionPane.ERROR_MESSAGE);
         }
   
         // Ends BackgroundTask's wait loop even though the worker thread may still be running.
         this.owner.setFinished(true);
      }
   }

   /**
    * Sets includeAll on the commit options, marks the task finished and cancelled (commit then
    * hides the result), and reloads the project from the session.
    */
   public void onCancelPressed() {
      this.owner.commitOptions.setIncludeAll(true);
      this.owner.setFinished(true);
      this.owner.cancelled = true;
      this.owner.teamworkSession.reloadProject(this.item);
   }

   public boolean hasOkButton() {
      // Checked on each call, so the button depends on the server's availability at that moment.
      return this.forceEnabled && this.owner.teamworkSession.isRemoteAvailable();
   }

   public String getOkButtonText() {
      return "Force Commit";
   }

   public char getOkMnemonic() {
      return 70;
   }

   public boolean hasCancelButton() {
      return true;
   }

   // remembers the dialog so the commit can close it; closing is allowed only after the commit ran
   public boolean canClose(ProgressDialog dialog) {
      this.owner.service.currentDialog = dialog;
      // Same as returning committed: false until doCommit's commit call has returned.
      return !this.owner.committed?false:true;
   }
}
