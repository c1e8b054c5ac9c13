/*
 * Action listener for the help button; each press calls LoginDialog.showHelp to open the login
 * help topic.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginHelpListener implements ActionListener
{
    LoginHelpListener(LoginDialog dialog)
    {
        this.dialog = dialog;
    }
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed( ActionEvent e )
    {
        dialog.showHelp();
    }
    
    final LoginDialog dialog;
}
