/*
 * Opens the import dialog's file chooser from the browse button, and proposes the project name
 * plus .docx when the path field is blank.
 */
package app.word;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportBrowseListener implements ActionListener {
    ImportBrowseListener(GarraNixDialog d) {
        dialog = d;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.browseFile(
                dialog.model.getProject().getName() + ".docx");
    }

    final GarraNixDialog dialog;
}
