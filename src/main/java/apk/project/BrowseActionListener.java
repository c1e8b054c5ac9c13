/*
 * Handles the Source Project browse button. It opens a file chooser at the dialog's current source
 * path, with a single converter filter, and writes the chosen absolute path back into both the
 * dialog's sourcePath and its path field.
 */
package apk.project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.dialog5.FileDialogs;
import app.dialog5.VisualParadigmConverter;

class BrowseActionListener implements ActionListener {
    final ImportProjectDialog owner;

    BrowseActionListener(ImportProjectDialog dialog) {
        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        File f = FileDialogs.openFile(this.owner.contentPane, this.owner.sourcePath, 0, new FileFilter[]{new VisualParadigmConverter()});
        if (f != null) {
            // Storing the path here makes the next browse start from this choice.
            this.owner.sourcePath = f.getAbsolutePath();
            this.owner.pathField.setText(f.getAbsolutePath());
        }
    }
}
