/*
 * Button handler that forwards each action event to the import dialog's confirm method.
 */
package app.treeui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearSelectionListener implements ActionListener {

    private final ImportDialog panel;

    ClearSelectionListener(ImportDialog panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.confirm();
    }
}
