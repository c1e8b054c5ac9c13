package app.sync2;

import teamwork.ui.BranchState;

/**
 * Commit dialog that runs the hook before the base commit; closing is left to the base class.
 */
class PlainCommitDialog extends teamwork.ui.CommitDialog {

   final CommitRunner owner;

   PlainCommitDialog(CommitRunner ownerIn, BranchState listener) {
      super(listener);
      owner = ownerIn;
   }

   @Override
   protected void onCommit() {
      owner.hook.run();
      super.onCommit();
   }
}
