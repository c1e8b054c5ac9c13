/*
 * Reports drags on the active resize handle to the host with both the step since the last event
 * and the total offset since the press, then moves lastPoint forward.
 */
package app.dock2;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ResizeHandleMotionListener extends MouseMotionAdapter
{
  final ResizeHandle owner;
  ResizeHandleMotionListener( ResizeHandle owner )
  {
    this.owner = owner;
  }
  public void mouseDragged( MouseEvent e )
  {
    if ( owner.edge == owner.host.getDockOn() )
    {
      // dragging keeps the resize cursor when the pointer leaves the handle mid-drag.
      owner.dragging = true;
      // Press at (3,10), last at (3,40) and now at (3,45) give a step of (0,5) and a total of
      // (0,35).
      owner.host.onHandleDragged( owner, e.getX() - owner.lastPoint.x,
                                  e.getY() - owner.lastPoint.y,
                                  e.getX() - owner.pressOrigin.x,
                                  e.getY() - owner.pressOrigin.y );
      owner.lastPoint = e.getPoint();
    }
  }
}
