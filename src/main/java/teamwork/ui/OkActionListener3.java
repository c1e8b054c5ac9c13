/*
 * Routes the CvsRepositoryPanel OK button press to saveAndClose, which validates the form before
 * saving and closing.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener3 implements ActionListener {
    final CvsRepositoryPanel panel;

    OkActionListener3(CvsRepositoryPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        panel.saveAndClose();
    }
}
