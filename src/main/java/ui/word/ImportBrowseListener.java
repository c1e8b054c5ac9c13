/*
 * Sends each click on the import dialog's browse button to ImportDialog.browseForFile, which opens
 * the file chooser.
 */
package ui.word;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportBrowseListener
        implements ActionListener {

    final ImportDialog dialog;

    ImportBrowseListener( ImportDialog dialog ) {
        this.dialog = dialog;
    }

    public void actionPerformed( ActionEvent evt ) {
        dialog.browseForFile();
    }

}
