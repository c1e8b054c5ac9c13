/*
 * Action listener for a login button; each press calls LoginDialog.performLogin, which tries the
 * selected method and closes on success.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginAction implements ActionListener
{
    LoginAction(LoginDialog dialog)
    {
        this.dialog = dialog;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed( ActionEvent e )
    {
        dialog.performLogin();
    }

    final LoginDialog dialog;
}
