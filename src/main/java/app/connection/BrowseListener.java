/*
 * Opens a project-file chooser from the panel's browse button, starting from the typed path. It
 * writes the chosen file's path into the path field, then has the panel take the project name from
 * that file.
 */
package app.connection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import app.dialog5.FileDialogs;
import app.util.Logger;
import app.dialog5.ProjectFileFilter;

class BrowseListener implements ActionListener {

    final NewProjectPanel panel;

    BrowseListener(NewProjectPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        String s = this.panel.filePathField.getText();
        File file = FileDialogs.showFileDialogDefault(SwingUtilities.getRoot(this.panel.browseButton), s, 0, new FileFilter[]{new ProjectFileFilter()}, 0, null);
        if (file != null) {
            try {
                // Resolving the canonical path can throw, so the absolute path is the fallback and
                // the field is still filled.
                this.panel.filePathField.setText(file.getCanonicalPath());
            } catch (IOException e) {
                Logger.error(e);
                this.panel.filePathField.setText(file.getAbsolutePath());
            }

            this.panel.loadNameFromFile(file);
        }

    }
}
