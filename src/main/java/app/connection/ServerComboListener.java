/*
 * On every item event from the server combo, the settings panel's fields are rebuilt through
 * refreshItem; Swing fires one event for deselection and one for selection.
 */
package app.connection;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ServerComboListener implements ItemListener {

    final ServerSettingsPanel panel;


    ServerComboListener( ServerSettingsPanel panel ) {
        this.panel = panel;
    }


    public void itemStateChanged( ItemEvent evt ) {
        panel.refreshItem();
    }

}
