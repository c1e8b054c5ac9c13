/*
 * Forwards a button action to VisioImportDialog.chooseFile, which opens a file chooser and fills
 * in the chosen path.
 */
package app.tree3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseButtonListener implements ActionListener {
    final VisioImportDialog dialog;

    BrowseButtonListener(VisioImportDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent aEvent) {
        dialog.chooseFile();
    }
}
