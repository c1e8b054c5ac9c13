package app.launcher.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

import app.config.Settings;

/**
 * Lets the user pick the JRE home with the shared folder chooser; same rules as the working
 * directory browser.
 */
class JreHomeBrowseListener implements ActionListener {

    final LaunchSettingsPanel content;

    JreHomeBrowseListener(LaunchSettingsPanel content) {
        this.content = content;
    }

    public void actionPerformed(ActionEvent evt) {
        JFileChooser chooser = content.getFolderChooser();

        // get the path from the field. if one was specified, then
        // set the current directory for the file chooser.
        if (!content.jreHomeField.getText().equals("")) {
            File dir = new File(content.jreHomeField.getText());

            // A path that does not exist leaves the chooser at its previous directory.
            if (dir.exists()) {
                chooser.setCurrentDirectory(dir);
            }
        } else {
            chooser.setCurrentDirectory(new File(Settings.getInstance().getPath()));
        }

        // scan for the file
        if (chooser.showOpenDialog(content.getTopLevelAncestor()) == JFileChooser.APPROVE_OPTION) {
            File selectedFile = chooser.getSelectedFile();

            // Observers are notified only when a folder is approved.
            content.jreHomeField.setText(selectedFile.getPath());

            content.notifyChanged();
        }
    }
}
