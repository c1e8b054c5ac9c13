/*
 * Mouse listener that passes press and release events to the owner's handleTreeClick only when
 * they are popup triggers. Both events are checked because platforms differ on which of them
 * carries the popup trigger.
 */
package app.tree3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseAdapter extends MouseAdapter {
   
   final ImportSelectionDialog owner;
   
   PopupMouseAdapter(ImportSelectionDialog owner) {
      this.owner = owner;
   }

   @Override
   public void mousePressed(MouseEvent ev) {
      if (ev.isPopupTrigger())
         owner.handleTreeClick(ev);
   }
   
   @Override
   public void mouseReleased(MouseEvent ev) {
      if (ev.isPopupTrigger())
         owner.handleTreeClick(ev);
   }
}
