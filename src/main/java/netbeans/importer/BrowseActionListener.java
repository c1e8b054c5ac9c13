/*
 * Handles the browse button of the import dialog by opening a file dialog that starts at the
 * combo's selected path and is filtered by FolderFilter.
 */
package netbeans.importer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.dialog5.FileDialogs;
import app.i18n.LanguageManager;

class BrowseActionListener implements ActionListener {
  BrowseActionListener(NetBeansImportDialog dlg) {
    this.dialog = dlg;
  }
  
  public void actionPerformed(ActionEvent ev) {
    File file = FileDialogs.showFileDialogDefault(this.dialog.panel,
      (String)this.dialog.folderCombo.getSelectedItem(), 
      1,
      new FileFilter[]{new FolderFilter(this.dialog)},
      0, LanguageManager.getInstance().translate("Import"));
    // When a file comes back, its path goes to the top of the combo and is selected; with no file,
    // the combo stays unchanged.
    if (file != null) {
      String path = file.getAbsolutePath();
      this.dialog.folderCombo.insertItemAt(path, 0);
      this.dialog.folderCombo.setSelectedItem(path);
    }
  }
  
  final NetBeansImportDialog dialog;
}
