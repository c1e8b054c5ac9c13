/*
 * Button handler that forwards each action event to the import dialog's cancel method.
 */
package app.treeui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectAllListener implements ActionListener {

    private final ImportDialog panel;

    SelectAllListener(ImportDialog importDialog) {
        this.panel = importDialog;
    }

    public void actionPerformed(ActionEvent e) {
        panel.cancel();
    }
}
