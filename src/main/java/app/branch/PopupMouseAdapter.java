/*
 * Checks both press and release for the popup trigger, since platforms differ on which of the two
 * opens a context menu.
 */
package app.branch;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseAdapter extends MouseAdapter {
   final RevisionComparePanel2 owner;

   PopupMouseAdapter(RevisionComparePanel2 owner) {
      this.owner = owner;
   }

   public void mousePressed(MouseEvent event) {
      owner.showPopupMenu(event);
   }

   public void mouseReleased(MouseEvent event) {
      owner.showPopupMenu(event);
   }

}
