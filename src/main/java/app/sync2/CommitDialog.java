/*
 * Commit dialog with option type 1 and an empty options panel; on commit it runs the runner's
 * hook, then the base commit, then closes itself.
 */
package app.sync2;

import java.awt.Component;

import javax.swing.JPanel;

import teamwork.ui.BranchState;

class CommitDialog extends teamwork.ui.CommitDialog {

   final CommitRunner owner;

   CommitDialog(CommitRunner ownerIn, BranchState listener) {
      super(listener);
      owner = ownerIn;
   }

   @Override
   protected int getOptionType() {
      return 1;
   }

   @Override
   protected Component createOptionsPanel() {
      return (new JPanel());
   }

   @Override
   protected void onCommit() {
      owner.hook.run();
      super.onCommit();
      close();
   }
}
