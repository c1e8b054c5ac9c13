/*
 * Listener for the send button: the form closes only when the session's handler returns true from
 * confirmSend, and otherwise stays open.
 */
package diagram.share;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SendInvitationListener implements ActionListener {

    final ShareSession panel;

    SendInvitationListener( ShareSession p ) {
        panel = p;
    }

    public void actionPerformed( ActionEvent e ) {
        if( panel.listener.confirmSend( panel ) ) {
            panel.close();
        }
    }
    
}
