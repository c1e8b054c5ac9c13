/*
 * Forwards each button action to the panel's overwrite step and ignores the event details.
 */
package app.ui.revision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OverwriteListener implements ActionListener {

    final RevisionPanel panel;

    OverwriteListener(RevisionPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        panel.overwrite();
    }
}
