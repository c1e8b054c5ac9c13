/*
 * Mouse handler for a MovableBox. A press records the drag origin and pins the popup, a release
 * saves its bounds, and a double-click places it near its node. The cursor shows a move arrow
 * while it is over the box.
 */
package app.diagram.preview;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MovableBoxMouseListener extends MouseAdapter
{
   final MovableBox owner;

   MovableBoxMouseListener(MovableBox owner)
   {
      this.owner = owner;
   }

   @Override
   public void mousePressed(MouseEvent event)
   {
      // Must be set here before any drag, because the motion listener subtracts it from each drag
      // point.
      owner.dragStart = event.getPoint();
      owner.handler.pin();
   }

   @Override
   public void mouseEntered(MouseEvent event)
   {
      owner.setCursor(new Cursor(Cursor.MOVE_CURSOR));

   }

   @Override
   public void mouseExited(MouseEvent event)
   {
      owner.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
   }

   @Override
   public void mouseReleased(MouseEvent event)
   {
      owner.handler.saveBounds();
   }

   @Override
   public void mouseClicked(MouseEvent event){
      if (event.getClickCount() > 1){
         owner.handler.positionNearNode();
      }
   }
}
