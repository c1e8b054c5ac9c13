/*
 * Adds the tree's selected project files to the panel's list on a click count of exactly two, and
 * other counts are ignored.
 */
package app.checkout;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ProjectAddMouseListener extends MouseAdapter {
	
	final ProjectSelectionPanel owner;
    
    ProjectAddMouseListener(ProjectSelectionPanel owner) {
    	this.owner = owner;
    }

	public void mouseClicked(MouseEvent ev) {

        if (ev.getClickCount() == 2) {
            owner.addSelectedProjects();
        }
	}    
}
