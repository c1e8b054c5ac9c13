/*
 * Sends mouse presses and releases on the diagram to the panel: popup triggers open its menu, and
 * every press or release gives the panel focus.
 */
package app.gridui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class DiagramMouseListener implements MouseListener {
   private CrcCardDiagramPanel owner;

   public DiagramMouseListener(CrcCardDiagramPanel owner) {
      this.owner = owner;
   }

   public void mouseClicked(MouseEvent evt) {
   }

   public void mousePressed(MouseEvent evt) {
      // The popup is checked on both press and release because Swing platforms differ on which of
      // the two is the popup trigger.
      if (evt.isPopupTrigger()) {
         owner.showPopup(evt.getComponent(), evt.getX(), evt.getY());
      }
      owner.requestFocus();
   }

   public void mouseReleased(MouseEvent evt) {
      if (evt.isPopupTrigger()) {
         owner.showPopup(evt.getComponent(), evt.getX(), evt.getY());
      }
      owner.requestFocus();
      // Click handling runs on every release, including one that has just opened the popup.
      owner.handleMouseClick(evt);
   }

   public void mouseEntered(MouseEvent evt) {
   }

   public void mouseExited(MouseEvent evt) {
   }
}
