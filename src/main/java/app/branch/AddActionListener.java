/*
 * Relays each action event to the panel's showExportMenu, passing the panel's own exportButton as
 * the argument; the event is unused.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddActionListener implements ActionListener {

    final RevisionHistoryPanel dialog;

    AddActionListener(RevisionHistoryPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.showExportMenu(dialog.exportButton);
    }

}
