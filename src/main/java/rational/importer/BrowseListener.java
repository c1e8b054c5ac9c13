/*
 * Opens a file chooser limited to Rational model files, starting from the path selected in the
 * dialog's path box. The chosen file's absolute path is put at the top of the box and selected.
 */
package rational.importer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.i18n.LanguageManager;
import app.dialog5.FileDialogs;

class BrowseListener implements ActionListener
{

    BrowseListener(RationalImportDialog dialog)
    {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        FileFilter fileFilters[] = {
            new EmxFileFilter(dialog)
        };
        File file = FileDialogs.showFileDialogDefault(dialog.panel, (String)dialog.pathBox.getSelectedItem(), 0, fileFilters, 0, LanguageManager.getInstance().translate("Import"));
        // When no file comes back, the path box is left as it was.
        if(file != null)
        {
            String absolutePath = file.getAbsolutePath();
            dialog.pathBox.insertItemAt(absolutePath, 0);
            dialog.pathBox.setSelectedItem(absolutePath);
        }
    }

    final RationalImportDialog dialog;
}
