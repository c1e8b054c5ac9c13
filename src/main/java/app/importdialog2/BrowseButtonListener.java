/*
 * Browse button handler for the Bizagi dialog: opens a file chooser limited to .bpm files,
 * starting from the combo's selected path, then puts the chosen absolute path at the top of the
 * list and selects it.
 */
package app.importdialog2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.dialog5.FileDialogs;
import app.i18n.LanguageManager;

class BrowseButtonListener implements ActionListener {
   final BizagiImportDialog dialog;

   BrowseButtonListener(BizagiImportDialog dialog) {
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent event) {
      FileFilter[] filters = new FileFilter[]{new BpmFileFilter(this.dialog)};

      File file = FileDialogs.showFileDialogDefault(this.dialog.panel, (String) this.dialog.pathCombo.getSelectedItem(), 0, filters, 0, LanguageManager.getInstance().translate("Import"));
      // A cancelled chooser returns null and leaves the list untouched.
      if (file != null) {
         String path = file.getAbsolutePath();
         this.dialog.pathCombo.insertItemAt(path, 0);
         this.dialog.pathCombo.setSelectedItem(path);
      }
   }
}
