package ui.formatdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancels the chooser so that it returns null.
 */
class CancelListener implements ActionListener {
	   final BrushFormatChooser owner; 
	   //cancel listener for the brush format add from brush dialog.
	   CancelListener(BrushFormatChooser owner) {
	       this.owner = owner;
	   }// end ctor

	   public void actionPerformed(ActionEvent event) {
		   owner.cancel();
	   }// end method
	}// end class
