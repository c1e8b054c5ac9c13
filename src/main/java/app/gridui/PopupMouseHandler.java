/*
 * Opens the card table's popup menu on popup-trigger mouse events from the editor, the table or a
 * scroll pane. It passes the menu two things: the raw event position, which places the menu, and a
 * point used for the row lookup.
 */
package app.gridui;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JScrollPane;

class PopupMouseHandler implements MouseListener {

   private TablePopupMenu owner;

   public PopupMouseHandler(TablePopupMenu owner) {
      this.owner = owner;
   }

   public void mouseClicked(MouseEvent e) {
   }

   public void mousePressed(MouseEvent e) {
      // Presses and releases both go through the same check because platforms differ on which
      // event is the popup trigger.
      showPopupIfTriggered(e);
   }

   public void mouseReleased(MouseEvent e) {
      showPopupIfTriggered(e);
   }

   public void mouseEntered(MouseEvent e) {
   }

   public void mouseExited(MouseEvent e) {
   }

   private void showPopupIfTriggered(MouseEvent e) {
      if (e.isPopupTrigger()) {
         Component src = e.getComponent();
         if (src instanceof EditorView) {
            // for Editor, our click point is pushed down that Editor height
            int px = e.getX();
            int py = e.getY();
            // The menu still opens at the raw position; only the row-lookup point is shifted up by
            // the editor's height.
            owner.showAt(src, px, py, new Point(px, py - src.getHeight()));
         } else if (src instanceof GridTable || src instanceof JScrollPane) {
            owner.showAt(src, e.getX(), e.getY(), e.getPoint());
         }
      }
   }
}
