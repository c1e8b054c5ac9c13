/*
 * Runs the "Revert selected" popup item by calling revertSelected on the session's page list tool
 * bar.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RevertSelectedAction2 implements ActionListener {
    final MergeTablePanel panel;

    RevertSelectedAction2(MergeTablePanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
	    panel.session.getPageList().revertSelected();
    }
}
