/*
 * Button listener that forwards each click to the panel's reset resolution, which then updates the
 * resolve buttons.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Reset file listener */
class ResetListener2 implements ActionListener
{
   final ConflictPanel3 owner;
   
   ResetListener2(ConflictPanel3 owner) {
      this.owner = owner;
   }

	public void actionPerformed(ActionEvent e) {
		owner.reset();
	}
}
