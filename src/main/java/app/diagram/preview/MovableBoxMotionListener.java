/*
 * Turns mouse drags on a MovableBox into moves of its handler popup, measured from the press point
 * stored in dragStart.
 */
package app.diagram.preview;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MovableBoxMotionListener extends MouseMotionAdapter
{
   final MovableBox owner;

   MovableBoxMotionListener(MovableBox owner)
   {
      this.owner = owner;
   }

   @Override
   public void mouseDragged(MouseEvent event)
   {
      Point p = event.getPoint();
      // The offset is taken against the fixed press point; e.g. a press at (10,5) and a drag to
      // (14,2) give moveBy(4,-3).
      int deltaX = p.x - owner.dragStart.x;
      int deltaY = p.y - owner.dragStart.y;
      owner.handler.moveBy(deltaX, deltaY);
   }
		
}
