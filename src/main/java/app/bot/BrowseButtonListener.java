/*
 * Opens a file chooser from the reverse-code dialog's browse button and writes the chosen file's
 * absolute path back into the dialog's input combo box. The chooser starts in the combo's current
 * text, or in the Settings path when that text is null or blank.
 */
package app.bot;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.filechooser.FileFilter;

import app.config.Settings;
import app.dialog5.FileDialogs;

class BrowseButtonListener implements ActionListener {

    final ReverseCodeDialog dialog;

    BrowseButtonListener(ReverseCodeDialog d) {
        dialog = d;
    }

    public void actionPerformed(ActionEvent e) {
        JComboBox inputFileField = dialog.getFileField();
        String inputFolder = (String) inputFileField.getSelectedItem();
        if (inputFolder == null || inputFolder.trim().equals("")) {
            inputFolder = Settings.getInstance().getPath();
        }

        FileFilter ff = new ReverseFileFilter(this);

        File inputFile = FileDialogs.openFile(dialog, inputFolder, 0, new FileFilter[]{ff});
        if (inputFile != null) {
            inputFileField.setSelectedItem(inputFile.getAbsolutePath());
        }
    }
}
