/*
 * Shows the tree's popup menu on mouse release when the meta flag is down, which Swing sets for
 * right-button events.
 */
package app.tree6;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TreeRightClickListener extends MouseAdapter
{
   final DiagramNavigatorTree owner;

   TreeRightClickListener(DiagramNavigatorTree owner)
   {
      this.owner = owner;
   }

   @Override
   public void mouseReleased(MouseEvent e)
   {
      if (e.isMetaDown())
      {
         owner.showPopupMenu(e.getPoint());
      }
   }
}
