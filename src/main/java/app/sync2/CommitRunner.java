/*
 * Shows a commit dialog modally and writes the answer and the comment back to the
 * TeamworkCommitter.
 */
package app.sync2;

import app.util.Logger;
import teamwork.ui.BranchState;
import teamwork.ui.ProgressHandle;
import teamwork.ui.TeamworkActionService;
import teamwork.ui.TeamworkPanel;
import app.dialog.DialogWindow;

class CommitRunner implements Runnable {

   final ProgressHandle commit;
   final CommitOptions options;
   final BranchState listener;
   final SyncRunner hook;
   final TeamworkCommitter owner;

   CommitRunner(TeamworkCommitter owner, ProgressHandle handle, CommitOptions commitOptions, BranchState callback, SyncRunner hook) {
      this.owner = owner;
      this.commit = handle;
      this.options = commitOptions;
      this.listener = callback;
      this.hook = hook;
   }

   @Override
   public void run() {
      DialogWindow dlg = DialogWindow.create(commit.getComponent(), true, 4);

      teamwork.ui.CommitDialog dialog = null;
      // skipCheck selects the dialog with the empty options panel, which closes itself after
      // commit.
      if (options.getSkipCheck()) {
         dialog = new CommitDialog(this, listener);
      } else {
         dialog = new PlainCommitDialog(this, listener);
      }

      if (options.getMessage() != null) {
         dialog.setComment(options.getMessage());
      }

      dlg.setContent(dialog);

      Logger.debug("Teamwork commit before show commit dialog");
      // The showModal result is stored and the comment is read in every case; only when the result
      // is 0 is the comment added to the recent comments.
      owner.commitStep = dlg.showModal();
      owner.comment = dialog.getComment();
      if (owner.commitStep == 0) {
         TeamworkActionService teamworkService
                 = new TeamworkActionService(new TeamworkPanel(owner.owner),
                         owner.owner);
         teamworkService.addRecentComment(owner.comment);
      }
   }
}
