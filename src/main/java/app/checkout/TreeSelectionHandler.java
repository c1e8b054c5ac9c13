/*
 * On each tree selection change, asks the owning ImportProjectDialog to refresh its OK state and
 * then its project file.
 */
package app.checkout;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionHandler implements TreeSelectionListener {
	
	final ImportProjectDialog owner;
    
    TreeSelectionHandler(ImportProjectDialog owner) {
    	this.owner = owner;
    }

	public void valueChanged(TreeSelectionEvent ev) {
		owner.updateOkState();
		owner.updateProjectFile();
	}
			  
}
