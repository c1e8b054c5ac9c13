/*
 * Forwards an action event to the owning panel's onRemoveAction, which sets result 2 and closes
 * the dialog.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener2 implements ActionListener {
	
	final ProjectSelectionPanel owner;
    
    CancelActionListener2(ProjectSelectionPanel owner) {
    	this.owner = owner;
    }

	public void actionPerformed(ActionEvent ev) {  	    	  
		owner.onRemoveAction();
	}		    
}
