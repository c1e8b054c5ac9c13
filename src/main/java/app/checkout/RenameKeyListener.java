/*
 * Starts a rename of the list's selected project when F2 is pressed, and other keys do nothing
 * here.
 */
package app.checkout;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class RenameKeyListener extends KeyAdapter {

	final ProjectSelectionPanel owner;
    RenameKeyListener(ProjectSelectionPanel owner) {
    	this.owner = owner;
    }

	public void keyPressed(KeyEvent ev) {

        if (ev.getKeyCode() == KeyEvent.VK_F2) {
        	owner.renameSelectedProject();
        }
	}    
}
