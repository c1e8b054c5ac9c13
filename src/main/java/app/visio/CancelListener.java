package app.visio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {
    final ImagePanel panel;

    CancelListener(ImagePanel panel) {
        this.panel = panel;
    }

    /** Asks the Visio driver to exit without saving the document. */

    public void actionPerformed(ActionEvent e) {
        // Sets the no-save flag before the command is sent, so results are not copied back.
        panel.driver.exitWithoutSaving();
    }
}
