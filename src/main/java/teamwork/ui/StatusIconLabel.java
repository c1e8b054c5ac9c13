/*
 * A JLabel whose setText also picks the icon for the matching progress-stage text constant.
 * newStyle chooses between two icon sets for the latest-revision, compare and commit stages; the
 * save and finish stages have one icon each.
 */
package teamwork.ui;

import javax.swing.JLabel;

import app.altalix.IconLoader;

class StatusIconLabel extends JLabel {
   final boolean newStyle;
   final ProgressPaneTask owner;

   StatusIconLabel(ProgressPaneTask owner, boolean newStyle) {
      this.owner = owner;
      this.newStyle = newStyle;
   }

   @Override
   public void setText(String text) {
      // The text is always set; text that matches none of the constants keeps the icon it had
      // before.
      super.setText(text);
      if(TeamworkProgressConstants.saveProjectLabel.equals(text)) {
         this.setIcon(IconLoader.load("icons/teamwork/progress/save.png"));
      } else if(TeamworkProgressConstants.latestRevisionLabel.equals(text)) {
         this.setIcon(IconLoader.load(this.newStyle?"icons/teamwork/progress/get-latest-revision-vp.png":"icons/teamwork/progress/get-latest-revision-teamwork.png"));
      } else if(TeamworkProgressConstants.compareDifferencesLabel.equals(text)) {
         this.setIcon(IconLoader.load(this.newStyle?"icons/teamwork/progress/compare-difference-vp.png":"icons/teamwork/progress/compare-difference-teamwork.png"));
      } else if(TeamworkProgressConstants.commitChangesLabel.equals(text)) {
         this.setIcon(IconLoader.load(this.newStyle?"icons/teamwork/progress/commit-change-vp.png":"icons/teamwork/progress/commit-change-teamwork.png"));
      } else if(TeamworkProgressConstants.finishedLabel.equals(text)) {
         this.setIcon(IconLoader.load("icons/teamwork/progress/finish.png"));
      }

   }
}
