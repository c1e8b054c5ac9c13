/*
 * Routes mouse presses and releases on a revision table to the owning panel's popup handling.
 */
package app.branch;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseListener extends MouseAdapter
{
   final RevisionComparePanel owner;

   PopupMouseListener(RevisionComparePanel RevisionComparePanel)
   {
      super();
      this.owner = RevisionComparePanel;
   }

   @Override
   public void mousePressed(MouseEvent e)
   {
      owner.showPopup(e);
   }

   /**
    * Both events are forwarded because platforms differ in which one reports the popup trigger.
    */
   @Override
   public void mouseReleased(MouseEvent e)
   {
      owner.showPopup(e);
   }
}
