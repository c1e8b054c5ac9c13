/*
 * Button listener that forwards each click to the panel's revert resolution, which then updates
 * the resolve buttons.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Revert file listener */
class RevertListener2 implements ActionListener
{
   final ConflictPanel3 owner;
   
   RevertListener2(ConflictPanel3 owner) {
      this.owner = owner;
   }
   
   public void actionPerformed(ActionEvent e) {
      owner.revert();
   }
}
