/*
 * Closes the destination combo box's drop-down list when focus leaves the component this listener
 * is attached to, so the list doesn't stay open.
 */
package app.draveto;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComboBox;

class PopupFocusListener2 implements FocusListener {
	final JComboBox dest;
	final ConvertorDialog dialog;
	

	PopupFocusListener2(ConvertorDialog d, JComboBox dest) {
		super();
		dialog = d;
		this.dest = dest;
	}

	public void focusGained(FocusEvent arg0) {  }

	public void focusLost(FocusEvent arg0) {
		if (dest.isPopupVisible()) dest.hidePopup();
	}
	
}
