/*
 * Forwards OK to confirm, which closes the dialog only after a non-empty selection is applied.
 */
package v.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener implements ActionListener {
	
	final CategoryDialog dialog;
	
	OkListener(CategoryDialog dialog) {
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent ae) {
		dialog.confirm();
	}
}
