/*
 * Exports the currently selected revisions to a file picked in a dialog that starts at the
 * configured default path.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import app.config.Settings;
import app.dialog5.FileDialogs;

class ExportSelectedListener implements ActionListener {
   final RevisionPanel2 panel;

   ExportSelectedListener(RevisionPanel2 panel) {
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent event) {
      int[] revisions = this.panel.getSelectedRevisions();
      if(revisions != null) {
         File file = FileDialogs.chooseFile(this.panel, Settings.getInstance().getPath());
         // A cancelled file dialog gives null, and then nothing is exported.
         if(file != null) {
            this.panel.exportRevisions(revisions, file);
         }
      }

   }
}
