/*
 * Action listener for the cancel button; each press calls LoginDialog.cancelLogin, which sets
 * result 2 and closes the login dialog.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginCancelListener implements ActionListener
{
    LoginCancelListener(LoginDialog dialog)
    {
        this.dialog = dialog;
    }
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed( ActionEvent e )
    {
        dialog.cancelLogin();
    }
    
    final LoginDialog dialog;
}
