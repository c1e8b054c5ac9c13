/*
 * Forwards an action event to the panel, which removes the list's selected projects, sparing
 * flagged ones when a setting is on.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveProjectsListener implements ActionListener {

	final ProjectSelectionPanel owner;

	RemoveProjectsListener(ProjectSelectionPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent ev) {  	    	  
		owner.removeSelectedProjects();
	}		
}
