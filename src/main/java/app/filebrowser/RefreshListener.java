/*
 * Refresh button listener that asks the toolbar's controller to refresh, which rebuilds the
 * project tree model.
 */
package app.filebrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
    final ProjectToolBar toolbar;

    RefreshListener(ProjectToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        toolbar.controller.refresh();
    }
}
