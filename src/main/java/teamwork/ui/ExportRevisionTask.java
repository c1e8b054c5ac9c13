/*
 * Background task that exports the chosen revisions of the panel's selected node to a file and
 * reports any failure in an error dialog.
 */
package teamwork.ui;

import java.io.File;

import javax.swing.JOptionPane;

import app.i18n.LanguageManager;
import app.model8.FileSelection2;
import app.dialog.Dialogs;
import app.task.BackgroundTask;

class ExportRevisionTask extends BackgroundTask {
   final File file;
   final int[] revisions;
   final RevisionPanel2 panel;

   ExportRevisionTask(RevisionPanel2 panel, File file, int[] revisions) {
      this.panel = panel;
      this.file = file;
      this.revisions = revisions;
   }

   @Override
   public void execute() {
      // finishTask runs in the finally block, so the task ends even if the export throws.
      this.startTask();

      try {
         FileSelection2 result = this.panel.session.exportRevisions(this.file, this.panel.selectedNode, this.revisions);
         // A null result is reported as a generic failure. A non-null result shows an error only
         // when its message is not blank, so a blank message counts as success.
         if(result != null) {
            String msg = result.getMessage();
            if(msg != null && !msg.trim().equals("")) {
               Dialogs.showMessage(this.panel, msg, LanguageManager.getInstance().translate("Export Revision"), JOptionPane.ERROR_MESSAGE);
            }
         } else {
            Dialogs.showMessage(this.panel, LanguageManager.getInstance().translate("Export fail."), LanguageManager.getInstance().translate("Export Revision"), JOptionPane.ERROR_MESSAGE);
         }
      } finally {
         this.finishTask();
      }

   }

   @Override
   public void cancel() {
      this.finishTask();
   }
}
