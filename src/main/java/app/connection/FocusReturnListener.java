/*
 * Sends the login dialog's OK step each time its window regains focus, so coming back after
 * browser sign-on continues the login.
 */
package app.connection;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class FocusReturnListener implements WindowFocusListener {
    final LoginDialog owner;

    FocusReturnListener(LoginDialog owner) {
        this.owner = owner;
    }

    public void windowLostFocus(WindowEvent e) {

    }

    public void windowGainedFocus(WindowEvent e) {
        owner.onOk();
    }

}
