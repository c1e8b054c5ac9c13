/*
 * Pressing the space key adds the tree's selected project files to the owning panel's list, and
 * other keys do nothing here.
 */
package app.checkout;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ProjectAddKeyListener extends KeyAdapter {
	
	final ProjectSelectionPanel owner;
    
    ProjectAddKeyListener(ProjectSelectionPanel owner) {
    	this.owner = owner;
    }

	public void keyPressed(KeyEvent ev) {

        if (ev.getKeyCode() == KeyEvent.VK_SPACE) {
            owner.addSelectedProjects();
        }
	}    
}
