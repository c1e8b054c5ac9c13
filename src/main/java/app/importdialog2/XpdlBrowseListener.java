/*
 * Browse button handler for the XPDL dialog: opens a file chooser limited to .xpdl files, starting
 * from the combo's selected path, and moves the chosen absolute path to the top of the list,
 * selected.
 */
package app.importdialog2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.dialog5.FileDialogs;
import app.i18n.LanguageManager;

class XpdlBrowseListener implements ActionListener {
   final XpdlImportDialog dialog;

   XpdlBrowseListener(XpdlImportDialog dialog) {
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent event) {
      FileFilter[] filters = new FileFilter[]{new XpdlFileFilter(this.dialog)};

      File file = FileDialogs.showFileDialogDefault(this.dialog.panel, (String) this.dialog.pathCombo.getSelectedItem(), 0, filters, 0, LanguageManager.getInstance().translate("Import"));
      if (file != null) {
         String path = file.getAbsolutePath();

         // Move an existing entry for the same path to the top instead of duplicating it
         int index = -1;
         // Linear search by string equality; for list [x, p, y] with p chosen, it finds index 1,
         // removes it, then inserts p at 0, giving [p, x, y].
         for (int i = 0, n = this.dialog.pathCombo.getItemCount(); i < n; ++i) {
            Object item = this.dialog.pathCombo.getItemAt(i);
            if (path.equals(item)) {
               index = i;
               break;
            }
         }

         if (index > -1) {
            this.dialog.pathCombo.removeItemAt(index);
         }

         this.dialog.pathCombo.insertItemAt(path, 0);
         this.dialog.pathCombo.setSelectedItem(path);
      }
   }
}
