/*
 * Forwards drags on a ResizeGrip to the handler's resize as the offset from the press point; e.g.
 * a press at (3,3) and a drag to (10,8) give resize(7,5). Plain moves are ignored.
 */
package app.diagram.preview;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

class ResizeGripMotionListener implements MouseMotionListener
{
   final ResizeGrip owner;

   ResizeGripMotionListener(ResizeGrip owner)
   {
      this.owner = owner;
   }

   public void mouseMoved(MouseEvent event)
   {
   }

   public void mouseDragged(MouseEvent event)
   {
      owner.handler.resize(event.getX() - owner.dragStart.x, event.getY() - owner.dragStart.y);
   }
}
