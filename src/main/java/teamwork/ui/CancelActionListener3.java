/*
 * Routes the CvsRepositoryPanel Cancel button press to onCancel, which sets result 2 and closes
 * the dialog.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener3 implements ActionListener {
    final CvsRepositoryPanel panel;

    CancelActionListener3(CvsRepositoryPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        panel.onCancel();
    }
}
