/*
 * Re-checks the add button on every repository tree selection change, enabling it when a selected
 * node is a project file.
 */
package app.checkout;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class RepositoryTreeListener implements TreeSelectionListener {
	
	final ProjectSelectionPanel owner;
    
    RepositoryTreeListener(ProjectSelectionPanel owner) {
    	this.owner = owner;
    } 
    
    
	public void valueChanged(TreeSelectionEvent ev) {
        
		owner.updateAddButton();		
	}
		
}
