/*
 * Button listener that opens the local copy of the panel's current item on each click.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewLocalListener implements ActionListener 
{
	final ConflictPanel3 owner;

   ViewLocalListener(ConflictPanel3 owner) {
      this.owner = owner;
   }

	public void actionPerformed(ActionEvent e) {
		owner.viewLocalRevision();
	}
}
