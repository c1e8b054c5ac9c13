/*
 * Button listener that forwards each click to the panel's rename, which hands the conflict to the
 * name handler.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Rename file listener */
class RenameListener implements ActionListener 
{
   final ConflictPanel3 owner;
   
   RenameListener(ConflictPanel3 owner) {
      this.owner = owner;
   }

	public void actionPerformed(ActionEvent e) {
		owner.rename();
	}
}
