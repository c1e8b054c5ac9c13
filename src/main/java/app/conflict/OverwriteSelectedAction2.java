/*
 * Runs the "Overwrite selected" popup item by calling overwriteSelected on the session's page list
 * tool bar.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OverwriteSelectedAction2 implements ActionListener {
    final MergeTablePanel panel;

    OverwriteSelectedAction2(MergeTablePanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.session.getPageList().overwriteSelected();
    }
}
