/*
 * Show in Folder listener that asks the toolbar's controller to open the folder of the selected
 * item, or the project folder when nothing is selected.
 */
package app.filebrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowInFolderListener implements ActionListener {
    final ProjectToolBar toolbar;

    ShowInFolderListener(ProjectToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        toolbar.controller.openFolder();
    }
}
