/*
 * Opens the license server configuration dialog from the product selector. It loads the stored
 * servers and falls back to four blank http entries when none come back. On OK it saves them and
 * shows the main window again.
 */
package app.selector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfigureListener implements ActionListener {
    final ProductSelector owner;

    ConfigureListener(ProductSelector owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionevent) {
        ServerList list = LicenseServers.loadServers(false);
        ProductSource[] servers = list == null ? null : list.servers;
        // loadServers(false) keeps every slot, so this fallback runs only when loading finds no
        // repository at all. The four blanks match the four slots that saveServers writes.
        if (servers == null || servers.length == 0) {
            servers = new ProductSource[4];
            servers[0] = new ProductSource("http://", null, null, null);
            servers[1] = new ProductSource("http://", null, null, null);
            servers[2] = new ProductSource("http://", null, null, null);
            servers[3] = new ProductSource("http://", null, null, null);
        }
        if (LicenseServerDialog.configure(servers, ProductSelector.mainFrame)) {
            LicenseServers.saveServers(servers);
            ProductSelector.showMainWindow();
        }
    }
}
