/*
 * On each state change of the proxy toggle, a relayout of the settings panel is queued on the
 * event thread, so it runs after the current event has been handled.
 */
package app.connection;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.SwingUtilities;

class SettingsRefreshListener implements ItemListener {

    final ServerSettingsPanel panel;


    SettingsRefreshListener( ServerSettingsPanel panel ) {
        this.panel = panel;
    }


    public void itemStateChanged( ItemEvent evt ) {
        SwingUtilities.invokeLater( new SettingsRelayoutTask( this ) );
    }

}
