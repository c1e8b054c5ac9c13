/*
 * Opens the export dialog's save chooser when the browse button fires, and proposes the project
 * name plus .docx as the default file name.
 */
package app.word;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportBrowseListener implements ActionListener {
    ExportBrowseListener(WordExportDialog d) {
        dialog = d;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.browseOutput(
                dialog.model.getProject().getName() + ".docx");
    }

    final WordExportDialog dialog;
}
