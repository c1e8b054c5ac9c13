/*
 * Forwards an OK button press to the login dialog's onOk, which stores the result and closes the
 * dialog.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*package*/ class LoginOkListener 
	implements ActionListener 
{   
	final LoginDialog dialog;
	
    /*package*/ LoginOkListener(LoginDialog dialog) {
    	this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        this.dialog.onOk();
    }
}
