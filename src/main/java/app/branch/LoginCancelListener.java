/*
 * Forwards a Cancel button press to the login dialog's onCancel, which sets the cancel result and
 * closes the dialog.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*package*/ class LoginCancelListener 
	implements ActionListener 
{
    final LoginDialog dialog;
	
	/*package*/ LoginCancelListener(LoginDialog dialog) {
		this.dialog = dialog;
	}
	
    public void actionPerformed(ActionEvent event) {
        this.dialog.onCancel();
    }
}
