/*
 * Switches the login dialog to the page chosen in its server combo. It clears any pending
 * subscription query, shows the page's status, enables or hides the shared credential fields, and
 * shows the subscribe button only for the VPository page.
 */
package teamwork.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.SwingUtilities;

class ServerSelectionListener implements ItemListener {

    final LoginDialog owner;

    ServerSelectionListener(LoginDialog loginDialog) {
        owner = loginDialog;
    }

    public void itemStateChanged(ItemEvent itemevent) {
        // The combo also fires DESELECTED for the old item; acting only on SELECTED makes the
        // switch happen once.
        if (itemevent.getStateChange() != ItemEvent.SELECTED) {
            return;
        }
        owner.domainQuery = null;
        ConnectionPage selectedServer = owner.serverSelector.getSelected();
        boolean available = EditionFeatures.isFeatureAvailable(selectedServer.getId());
        owner.setCurrentPage(selectedServer);
        owner.showStatusMessage();
        owner.setFieldsEnabled(available);
        owner.setFieldsVisible(selectedServer.isOptional());
        owner.currentPage.setFieldsEnabled(available);
        owner.subscribeButton.setVisible(selectedServer instanceof VPositoryConfigPanel);
        // A dialog not yet on screen is resized later through DeferredResizer.
        if (owner.isShowing()) {
            owner.resizeAndRefresh();
        } else {
            SwingUtilities.invokeLater(new DeferredResizer(this));
        }
    }
}
