/*
 * Item listener that makes the web server page show or hide its proxy rows each time the use-proxy
 * checkbox is selected or cleared.
 */
package teamwork.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ProxyToggleListener implements ItemListener {

    final TeamworkWebServerPage owner;

    ProxyToggleListener(TeamworkWebServerPage teamworkWebServerPage) {
        owner = teamworkWebServerPage;
    }

    public void itemStateChanged(ItemEvent itemevent) {
        owner.updateProxyFields();
    }
}
