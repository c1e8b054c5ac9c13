/*
 * Forwards each button action to the panel's revert step and ignores the event details.
 */
package app.ui.revision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RevertListener implements ActionListener {

    final RevisionPanel panel;

    RevertListener(RevisionPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        panel.revert();
    }
}
