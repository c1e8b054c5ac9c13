/*
 * Watches the project list's selection and re-checks the remove button's enabled state on each
 * change.
 */
package app.checkout;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RepositorySelectionListener implements ListSelectionListener {

	final ProjectSelectionPanel owner;
	RepositorySelectionListener(ProjectSelectionPanel owner) {
		this.owner = owner;
	}

	public void valueChanged(ListSelectionEvent ev) {  	  
		owner.updateRemoveButton();
	}		  
}
