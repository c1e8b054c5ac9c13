/*
 * Selects the user-port radio button whenever text is inserted into the settings panel's port
 * number field, so typing a port switches away from the default port. Removals and attribute
 * changes leave the radios alone.
 */
package app.connection;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class PathDocumentListener implements DocumentListener {

    final ServerSettingsPanel panel;


    PathDocumentListener( ServerSettingsPanel panel ) {
        this.panel = panel;
    }


    public void insertUpdate( DocumentEvent evt ) {
        // The check skips setSelected when the radio is already on, so each keystroke does not
        // fire another selection event.
        if( !this.panel.userPortRadio.isSelected() )
            this.panel.userPortRadio.setSelected( true );
    }


    public void removeUpdate( DocumentEvent event ) {
        // not used
    }


    public void changedUpdate( DocumentEvent event ) {
        // not used
    }
    
}
