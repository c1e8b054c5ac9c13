/*
 * Handles the browse button beside the target path field. It opens a save-style file chooser with
 * the given filters, starting from the last accepted path, and copies the chosen absolute path
 * into the field.
 */
package apk.project;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JTextField;

import app.dialog5.FileDialogs;

final class ExternalBrowseListener implements ActionListener {
    /**
     * Starts as the constructor path and then follows each accepted choice, while initialPath
     * keeps the first value.
     */
    private String currentPath;
    final String initialPath;
    final Component parent;
    final javax.swing.filechooser.FileFilter[] filters;
    final JTextField pathField;

    ExternalBrowseListener(String str, Component component, javax.swing.filechooser.FileFilter[] fileFilterArr, JTextField jTextField) {
        this.initialPath = str;
        this.parent = component;
        this.filters = fileFilterArr;
        this.pathField = jTextField;
        this.currentPath = str;
    }

    @Override // java.awt.event.ActionListener
    public void actionPerformed(ActionEvent actionEvent) {
        // A null result leaves both the field and the remembered path unchanged.
        File f = FileDialogs.saveFile(this.parent, this.currentPath, 0, this.filters);
        if (f != null) {
            this.currentPath = f.getAbsolutePath();
            this.pathField.setText(f.getAbsolutePath());
        }
    }
}
