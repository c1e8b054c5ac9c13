package netbeans.importer;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The browse dialog's filter: the import takes a project folder, so only folders are offered.
 */
class FolderFilter extends FileFilter {
  FolderFilter(NetBeansImportDialog dlg) {
    this.dialog = dlg;
  }

  public boolean accept(File f) {
    return f.isDirectory();
  }

  public String getDescription() {
    return NetBeansImportDialog.Messages.get("Folders");
  }

  final NetBeansImportDialog dialog;
}
