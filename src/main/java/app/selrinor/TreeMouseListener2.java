/*
 * Forwards mouse presses and releases on the persistence tree to the owning panel's popup
 * handling, keeping no state besides that panel.
 */
package app.selrinor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TreeMouseListener2 extends MouseAdapter {

   final PersistenceTreePanel owner;

   TreeMouseListener2(PersistenceTreePanel persistencetreepanel) {
      owner = persistencetreepanel;
   }

   /**
    * Both presses and releases go to the PersistenceTreePanel's handlePopupTrigger, which decides
    * whether either event opens a popup.
    */
   public void mousePressed(MouseEvent mouseevent) {

      owner.handlePopupTrigger(mouseevent);
   }

   public void mouseReleased(MouseEvent mouseevent) {

      owner.handlePopupTrigger(mouseevent);
   }
}
