/*
 * Tries a web-based sign-in each time the dialog regains focus after losing it. On success it sets
 * the shared flag, hides and disposes the dialog, and shows a confirmation message.
 */
package app.license3;

import java.awt.Dialog;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;

class SignInSuccessListener implements WindowFocusListener {
	
	/**
	 * Guards against the dialog's first focus gain, so a sign-in check happens only after focus
	 * has left and come back.
	 */
	private boolean lostFocus;
	
	final Dialog dialog;
	final DialogFocusAttacher owner;

	SignInSuccessListener (DialogFocusAttacher owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
		this.lostFocus = false;
	}
	
	public void windowLostFocus (WindowEvent e) {
		lostFocus = true;
	}
	
	public void windowGainedFocus (WindowEvent e) {
		if (lostFocus == true) {
			// The flag is cleared before the sign-in call, so each return of focus triggers at
			// most one attempt.
			lostFocus = false;
			if (LicenseActivation.signInWebBased (owner.component, owner.productName)) {
				// The creator reads index 0 of the shared array from the DialogFocusAttacher to
				// learn that sign-in succeeded.
				owner.successFlags [0] = true;
				dialog.setVisible (false);
				dialog.dispose ();
				
				Dialogs.showMessage 
				(owner.component, LanguageManager.getInstance().translate ("Sign-in success. Please click OK to finish up the process. Enjoy!"), 
				LanguageManager.getInstance().translate ("Activation"), JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}
	
}
