/*
 * Forwards an action event to the owning panel's onAddAction, which calls the tree's editSelected,
 * sets result 0 and closes.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener2 implements ActionListener {

	final ProjectSelectionPanel owner;
    
    OkActionListener2(ProjectSelectionPanel owner) {
    	this.owner = owner;
    }

	public void actionPerformed(ActionEvent ev) {  	    	  
		owner.onAddAction();
	}		    
}
