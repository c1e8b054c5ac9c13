package app.launcher.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

import app.config.Settings;

/**
 * This class listens for requests to browse for the working directory
 * 
 */
class WorkingDirBrowseListener implements ActionListener {

    final LaunchSettingsPanel content;

    WorkingDirBrowseListener(LaunchSettingsPanel content) {
        this.content = content;
    }

    public void actionPerformed(ActionEvent evt) {
        JFileChooser chooser = content.getFolderChooser();

        // grab the current working directory from the text field
        // (if one was specified) and set the current directory of
        // the file chooser to that location. if none was
        // specified, then use the path from the settings.
        if (!content.workingDirField.getText().equals("")) {
            File dir = new File(content.workingDirField.getText());

            // A path that does not exist leaves the chooser at its last directory instead of the
            // settings path.
            if (dir.exists()) {
                chooser.setCurrentDirectory(dir);
            }
        } else {
            chooser.setCurrentDirectory(new File(Settings.getInstance().getPath()));
        }

        // scan for the file
        if (chooser.showOpenDialog(content.getTopLevelAncestor()) == JFileChooser.APPROVE_OPTION) {
            File selectedFile = chooser.getSelectedFile();

            // Observers are notified only when a folder is approved; cancelling changes nothing.
            content.workingDirField.setText(selectedFile.getPath());

            content.notifyChanged();
        }
    }
}
