/*
 * Handles the action that exports a project's whole revision history to a zip file. It refuses for
 * a node backed by a RevisionEntry and otherwise asks for confirmation, adding a branch warning
 * unless the project has no branch or tag entries. It then lists the revisions, asks for a target
 * file and hands the node, the records, the file and the trunk flag to RevisionExportLauncher.
 */
package teamwork.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import app.config.Settings;
import app.dialog5.FileDialogs;
import app.i18n.LanguageManager;
import app.model8.ChangeRecord;
import app.model8.ListItem2;
import app.model8.ModuleChange;
import app.vcs.sync.RevisionEntry;
import app.dialog.Dialogs;

class ExportAllRevisionsListener implements ActionListener {
   final Component anchor;
   final RevisionPanel2 panel;

   ExportAllRevisionsListener(RevisionPanel2 panel, Component component) {
      this.panel = panel;
      this.anchor = component;
   }

   public void actionPerformed(ActionEvent e) {
      // A node whose source is a RevisionEntry only gets an informational message, and nothing is
      // exported.
      if(this.panel.selectedNode instanceof app.vcs.sync.ProjectItem && ((app.vcs.sync.ProjectItem)this.panel.selectedNode).getSource() instanceof RevisionEntry) {
         Dialogs.showMessage(this.anchor, LanguageManager.getInstance().translate("Export all revisions from repository function only can do in trunk"), LanguageManager.getInstance().translate("Export Revisions"), JOptionPane.INFORMATION_MESSAGE);
      } else {
         // trunk stays false when there is no connection, so the confirmation then keeps the
         // branch warning.
         boolean trunk = false;
         app.sync2.TeamworkConnection conn = this.panel.session.getConnection();
         // A project whose revision lists no branch or tag entry is trunk only, and the branch
         // warning is then left out of the dialog.
         if(conn != null && this.panel.selectedNode instanceof app.vcs.sync.ProjectItem
               && !((app.vcs.sync.ProjectItem)this.panel.selectedNode).getSource().hasEntries()) {
            trunk = true;
         }

         int result = Dialogs.showConfirm(this.anchor, LanguageManager.getInstance().translate("This function is designed for migrate project to VP Teamwork Server only.\nPlease make sure all modifications from your team are being committed to server.\n" + (trunk?"":"Exported project will not include branches and tags, please merge all branches to trunk before export.\n") + "Are you sure you want to continue?"), LanguageManager.getInstance().translate("Export Revisions"), JOptionPane.YES_NO_OPTION);
         // Any answer but Yes aborts the export.
         if(result == JOptionPane.YES_OPTION) {
            app.model8.ValueItem<ChangeRecord[]> item = this.panel.session.listRevisions(this.panel.selectedNode, (Integer)null);
            ChangeRecord[] changeRecord = item.getValue();
            // A null or empty revision list ends the action without any message.
            if(changeRecord != null && changeRecord.length > 0) {
               File file = FileDialogs.saveFileWithOption(this.panel, Settings.getInstance().getPath(), 0, new FileFilter[]{new ZipFileFilter(this)}, true);
               if(file != null) {
                  // The extension test ignores case, so backup.ZIP is kept as it is and backup
                  // becomes backup.zip.
                  if(!file.getName().toLowerCase().endsWith(".zip")) {
                     file = new File(file.getAbsolutePath() + ".zip");
                  }

                  RevisionExportLauncher launcher = new RevisionExportLauncher();
                  launcher.start(this.panel, this.panel.session, this.panel.selectedNode, changeRecord, file, trunk);
               }
            }
         }
      }

   }
}
