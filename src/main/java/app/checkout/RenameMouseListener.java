/*
 * Starts a rename of the list's selected project on a click count of exactly two, and other counts
 * are ignored.
 */
package app.checkout;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RenameMouseListener extends MouseAdapter {

	final ProjectSelectionPanel owner;
    
    RenameMouseListener(ProjectSelectionPanel owner) {
    	this.owner = owner;
    }

	public void mouseClicked(MouseEvent ev) {

        if (ev.getClickCount() == 2) {
        	owner.renameSelectedProject();
        }
	}    
}
