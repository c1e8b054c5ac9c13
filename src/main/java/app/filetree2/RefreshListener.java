/*
 * Handles the toolbar's Refresh click by calling performAction on the toolbar's
 * ExplorerController.
 */
package app.filetree2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {

    final ProjectToolBar toolBar;

    RefreshListener(final ProjectToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void actionPerformed(final ActionEvent e)  {
        toolBar.project.performAction();
    }
}
