/*
 * Commits a project under a progress pane and then reports the outcome to the user. commit stores
 * the session, project and options in fields and calls executeQuietly; inside execute,
 * createWaitHandler builds a ForceCommitHandler from those fields before the worker runs doCommit.
 * doCommit picks the forced or plain commit call, sets committed, and closes the dialog that the
 * handler recorded in service.currentDialog. Back on the caller's thread, commit shows error or
 * information dialogs, or logs success to the console, and wraps the result in a NodeRef.
 */
package teamwork.ui;

import java.awt.Component;

import javax.swing.JOptionPane;

import app.action.ActionButton;
import app.dialog.Dialogs;
import app.console.ConsoleWindow;
import app.dialog5.SupportUrls;
import app.events2.EventDispatcher;
import app.i18n.LanguageManager;
import app.license3.LicenseManager;
import app.message.LogDispatcher;
import app.report.LogMessage;
import app.model8.NodeInfo;
import app.model8.NodeRef;
import app.model8.VersionInfo;
import app.sync2.CommitOptions;
import app.sync2.TeamworkManager;
import app.ui3.DiskSpaceUtil;
import app.ui3.WarningContent;

class CommitTask extends ProgressPaneTask {
   /**
    * These package-visible fields are shared with ForceCommitHandler, which reads the session and
    * options and sets errorText.
    */
   TeamworkManager teamworkSession;
   private ProjectItem item;
   CommitOptions commitOptions;
   /**
    * Set by the worker after the commit call returns; ForceCommitHandler.canClose reads it to
    * decide whether the dialog may close.
    */
   boolean committed;
   String errorText;
   final TeamworkActionService service;

   CommitTask(TeamworkActionService controller) {
      super(controller);
      this.service = controller;
   }

   @Override
   protected ProgressCallbacks createWaitHandler() {
      // Runs inside execute, so it needs commit to have set teamworkSession and item first.
      String userName = this.teamworkSession.getState().getName();
      String lockOwner = null;
      long lockTime = 0L;
      VersionInfo lockInfo = this.teamworkSession.getLockInfo(this.item);
      if (lockInfo != null) {
          lockOwner = lockInfo.getAuthor();
      }
      // Only a lock with a non-null author counts, and the author must differ from the user name
      // both as is and trimmed; for author "bob " and user "bob" the trimmed form matches, so the
      // project is not locked by another user and no Force Commit button appears.
      boolean isLockedByAnotherUser = lockInfo != null && lockOwner != null && !lockOwner.trim().equals(userName) && !lockOwner.equals(userName);
      if (lockInfo != null) {
          lockInfo.getTimestamp();
      }
      return new ForceCommitHandler(this, this.item, isLockedByAnotherUser);
   }

   public NodeRef commit(TeamworkManager sValue, Component parent, ProjectItem item, CommitOptions options) {
      this.teamworkSession = sValue;
      this.item = item;
      this.commitOptions = options;
      // executeQuietly passes false for showMessageDialog to the dialog's show call.
      NodeInfo result = (NodeInfo)super.executeQuietly(parent);
      if(result != null) {
         // cancelled is set by the handler's cancel button; the result is then marked hidden.
         if(this.cancelled) {
            result.setHidden(this.cancelled);
         }

         if(!result.isSuccess()) {
            String mse = result.getErrorMessage();
            // An empty or null error message skips the error dialogs entirely.
            if(mse != null && mse.length() > 0) {
               // The support dialog appears whenever the phrase is found anywhere in the message;
               // otherwise the plain error dialog is used.
               String supportFlag = "contact Acme Modeling";
               // The first marker phrase is tried, then the second; whichever is tested last
               // decides the dialog and also becomes the label of the support button.
               if(mse.indexOf(supportFlag) < 0) {
                  supportFlag = "Acme Modeling Support Team";
               }

               if(mse.indexOf(supportFlag) >= 0) {
                  DiskSpaceUtil.showWarningDialog(new WarningContent(LanguageManager.getInstance().formatOne("Error {0}", this.item.getPlainName()), mse,
                        new ActionButton[]{new ActionButton(SupportUrls.buildSupportUrl(LicenseManager.getInstance().getUserName(), LicenseManager.getInstance().getUserEmail(),
                        "Problem in teamwork operation was detected",
                        "Dear Acme Modeling Support Team,\n\nI was experiencing a problem in a teamwork operation. The log file has been attached. Please help to diagnose the problem.\n\nBest regards,\n"
                        + LicenseManager.getInstance().getUserName()), supportFlag)}), parent, 0, this.teamworkSession);
               } else {
                  Dialogs.show(parent, mse, LanguageManager.getInstance().formatOne("Error {0}", this.item.getPlainName()), JOptionPane.ERROR_MESSAGE);
               }
            } else if(options.getMode() == 1) {
               String statusCode = result.getLink();
               if(statusCode != null && statusCode.length() > 0) {
                  Dialogs.show(parent, statusCode, LanguageManager.getInstance().formatOne("Commit {0}", this.item.getPlainName()), JOptionPane.INFORMATION_MESSAGE);
               }
            }
         } else if(options.getMode() == 1) {
            LogMessage logMessage = new LogMessage();
            logMessage.setLevel(2);
            logMessage.setText(LanguageManager.getInstance().format("Project {0} is successfully committed to server (current revision: {1}).", new String[]{this.item.getPlainName(), String.valueOf(result.getDepth())}));
            // reset returns the dispatcher's earlier enabled state, which finally restores after
            // it was forced on for this one message.
            boolean enabled1 = EventDispatcher.getInstance().reset();

            try {
               EventDispatcher.getInstance().setEnabled(true);
               ConsoleWindow.getInstance().show();
               LogDispatcher.getInstance().dispatch(logMessage);
            } finally {
               EventDispatcher.getInstance().setEnabled(enabled1);
            }
         }
      }

      // A null result (runTask threw or returned null) yields a NodeRef built from the cancel flag
      // instead.
      return result != null?new NodeRef(result):new NodeRef(this.cancelled);
   }

   protected NodeInfo doCommit(ProgressHandle handle) {
      NodeInfo result;
      // With null options, or options whose force flag is off, the plain commitProject call is
      // used.
      if(this.commitOptions != null && this.commitOptions.getForceCommit()) {
         result = this.teamworkSession.commitProjectAsync(this.item, this.commitOptions, handle);
      } else {
         result = this.teamworkSession.commitProject(this.item, this.commitOptions, handle);
      }

      // Reached only if the commit call returned normally; from then on canClose lets the dialog
      // close.
      this.committed = true;
      // The dialog was recorded by ForceCommitHandler.canClose; it is closed from the worker
      // thread and the reference is cleared so it is not closed twice.
      if(this.service.currentDialog != null) {
         this.service.currentDialog.forceClose();
         this.service.currentDialog = null;
      }

      return result;
   }

   @Override
   protected Object runTask(ProgressHandle progressPane) {
      return this.doCommit(progressPane);
   }
}
