/*
 * Forwards an action event to the owning panel, which adds the project files currently selected in
 * its repository tree.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddProjectsListener implements ActionListener {
	
	final ProjectSelectionPanel owner;
    
    AddProjectsListener(ProjectSelectionPanel owner) {
    	this.owner = owner;
    }

	public void actionPerformed(ActionEvent ev) {  	    	  
		owner.addSelectedProjects();
	}		    
}
