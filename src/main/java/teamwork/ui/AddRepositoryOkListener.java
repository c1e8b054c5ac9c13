/*
 * Calls AddRepositoryPanel.onOk when the OK action fires, which sets dialog result 0 and closes
 * the dialog.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddRepositoryOkListener implements ActionListener {
    final AddRepositoryPanel panel;

    AddRepositoryOkListener(AddRepositoryPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent ae) {
        panel.onOk();
    }

}
