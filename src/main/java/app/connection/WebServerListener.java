/*
 * On every state change of the web-server check box, whether it is checked or unchecked, the
 * panel's refreshItem runs again.
 */
package app.connection;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class WebServerListener implements ItemListener {

    final ServerSettingsPanel panel;


    WebServerListener( ServerSettingsPanel panel ) {
        this.panel = panel;
    }


    public void itemStateChanged( ItemEvent evt ) {
        panel.refreshItem();
    }

}
