/*
 * Action that asks the compose form to refresh itself; it keeps references to both the form and
 * its parent editor.
 */
package app.notify;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
    final ComposeEditor parentPanel;
    final ComposeForm dialog;

    RefreshListener(ComposeForm dialog, ComposeEditor parentPanel) {
        this.dialog = dialog;
        this.parentPanel = parentPanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        dialog.refresh();
    }
}
