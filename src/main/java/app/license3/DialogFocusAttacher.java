/*
 * Walks up from the panel to its enclosing Dialog and attaches a SignInSuccessListener there. That
 * listener reads this object's component, product name and flag array.
 */
package app.license3;

import java.awt.Component;
import java.awt.Dialog;

import javax.swing.JPanel;

final class DialogFocusAttacher implements Runnable {
	final JPanel panel;
	final Component component;
	final String productName;
	/**
	 * This array is shared with the creator; the listener sets index 0 when sign-in succeeds.
	 */
	final boolean[] successFlags;
	
	DialogFocusAttacher (JPanel panel, Component component, String productName, boolean[] successFlags) {
		this.panel = panel;
		this.component = component;
		this.productName = productName;
		this.successFlags = successFlags;
	}
	
	public void run () {
		Component comp = panel;
		// If the panel has no Dialog ancestor yet, no listener is attached.
		while (comp != null && comp instanceof Dialog == false)
			comp = comp.getParent ();
		if (comp instanceof Dialog) {
			Dialog dlg = (Dialog) comp;
			dlg.addWindowFocusListener (new SignInSuccessListener (this, dlg));
		}
	}
}
