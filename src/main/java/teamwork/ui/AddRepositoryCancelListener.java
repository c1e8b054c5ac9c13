/*
 * Calls AddRepositoryPanel.onCancel when the cancel action fires, which sets dialog result 2 and
 * closes the dialog.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddRepositoryCancelListener implements ActionListener {
    final AddRepositoryPanel panel;

    AddRepositoryCancelListener(AddRepositoryPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent ae) {
        panel.onCancel();
    }
}
