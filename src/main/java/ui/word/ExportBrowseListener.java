/*
 * Sends each click on the export dialog's browse button to ExportDialog.browseForFile, which opens
 * the file chooser.
 */
package ui.word;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportBrowseListener
        implements ActionListener {

    final ExportDialog dialog;

    ExportBrowseListener( ExportDialog dialog ) {
        this.dialog = dialog;
    }

    public void actionPerformed( ActionEvent evt ) {
        dialog.browseForFile();
    }

}
