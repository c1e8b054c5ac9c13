/*
 * Forwards each button action to the panel's reset step and ignores the event details.
 */
package app.ui.revision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetListener implements ActionListener {

    final RevisionPanel panel;

    ResetListener(RevisionPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        panel.reset();
    }
}
