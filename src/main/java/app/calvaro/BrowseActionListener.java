/*
 * Opens a file chooser from the dialog's browse button. It starts at the path currently selected
 * in the combo and lists only directories and .alvotor files. A chosen file's absolute path is put
 * at the top of the combo and selected. Cancelling leaves the combo unchanged.
 */
package app.calvaro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.dialog5.FileDialogs;

class BrowseActionListener implements ActionListener
{
    final ImportArchiDialog dialog;

    BrowseActionListener(ImportArchiDialog importArchiDialog)
    {
        dialog = importArchiDialog;
    }

    public void actionPerformed(ActionEvent e)
    {
        FileFilter[] filters = new FileFilter[] { new ArchiFileFilter(dialog) };
        File file = FileDialogs.openFile(dialog.panel, (String) dialog.pathCombo.getSelectedItem(), 0, filters);
        if (file != null)
        {
            // Set the path into the path combo
            String path = file.getAbsolutePath();
            dialog.pathCombo.insertItemAt(path, 0);
            dialog.pathCombo.setSelectedItem(path);
        }
    }
}
