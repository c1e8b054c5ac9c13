/*
 * Button handler that forwards each action event to the import dialog's exportFile method.
 */
package app.treeui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InvertSelectionListener implements ActionListener {

    private final ImportDialog panel;

    InvertSelectionListener(ImportDialog panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.exportFile();
    }
}
