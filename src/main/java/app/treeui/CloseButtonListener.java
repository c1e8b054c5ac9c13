/*
 * Button handler that closes the help dialog it was created for whenever the button fires.
 */
package app.treeui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseButtonListener implements ActionListener {
    private final ExcelExportHelpPanel dialog;

    CloseButtonListener(ExcelExportHelpPanel dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent ev) {
        dialog.close();
    }
}
