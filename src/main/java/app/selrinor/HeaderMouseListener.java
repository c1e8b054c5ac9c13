/*
 * Sends both presses and releases over the header to the DatabaseTreePanel's maybeShowPopup, which
 * decides whether either event opens a menu.
 */
package app.selrinor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HeaderMouseListener extends MouseAdapter {

   final DatabaseTreePanel owner;

   HeaderMouseListener(DatabaseTreePanel databasetreepanel) {
      owner = databasetreepanel;
   }

   public void mouseReleased(MouseEvent mouseevent) {
      owner.maybeShowPopup(mouseevent);
   }

   public void mousePressed(MouseEvent mouseevent) {
      owner.maybeShowPopup(mouseevent);

   }
}
