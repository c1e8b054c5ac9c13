/*
 * Listener for the session form's cancel button: it closes the form without calling the handler,
 * so nothing is sent.
 */
package diagram.share;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelInvitationListener implements ActionListener {

    final ShareSession panel;

    CancelInvitationListener( ShareSession p ) {
        panel = p;
    }

    public void actionPerformed( ActionEvent e ) {
        panel.close();
    }
}
