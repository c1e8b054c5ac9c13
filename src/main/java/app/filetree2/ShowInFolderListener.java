/*
 * Handles the Show in Folder click by passing it to revealInExplorer on the toolbar's
 * ExplorerController.
 */
package app.filetree2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowInFolderListener implements ActionListener {

    final ProjectToolBar toolBar;

    ShowInFolderListener(final ProjectToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void actionPerformed(final ActionEvent e)  {
        toolBar.project.revealInExplorer();
    }
}
