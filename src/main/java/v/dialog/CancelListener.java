/*
 * Closes the owning CategoryDialog when Cancel is pressed, without applying the list's selection.
 */
package v.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {
	
	final CategoryDialog dialog;

	CancelListener(CategoryDialog dialog) {
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent ae) {
		dialog.close();		
	}
}
