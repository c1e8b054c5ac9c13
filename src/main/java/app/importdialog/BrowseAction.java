/*
 * Lets the user pick an import file through a file dialog that starts from the path currently
 * chosen in the import dialog.
 */
package app.importdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.dialog5.FileDialogs;
import app.i18n.LanguageManager;

class BrowseAction implements ActionListener {

  final ImportDialog dialog;

  BrowseAction(ImportDialog owner) {
    super();

    this.dialog = owner;
  }

  public void actionPerformed(ActionEvent e) {
    File f = FileDialogs.showFileDialogDefault(dialog.contentPanel,
        (String) dialog.pathBox.getSelectedItem(),
        2,
        new FileFilter[] {
            new UmlxFileFilter(dialog)
        }, 0,
        LanguageManager.getInstance().translate("Import"));
    if (f != null) {
      String path = f.getAbsolutePath();

      // The picked path goes to the top of the list and becomes the selection; no equal entry is
      // looked for, so picking the same file twice lists it twice.
      dialog.pathBox.insertItemAt(path, 0);
      dialog.pathBox.setSelectedItem(path);
    }
  }

}
