/*
 * OK button listener of BrushFormatChooser; it calls confirm, which stores the list's selected
 * formats and closes the dialog.
 */
package ui.formatdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener implements ActionListener {
	   final BrushFormatChooser owner; 

	   OkListener(BrushFormatChooser owner) {
	       this.owner = owner;
	   }// end ctor

	   public void actionPerformed(ActionEvent event) {
		   owner.confirm();
	   }// end method 
}// end class
