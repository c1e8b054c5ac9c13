/*
 * Mouse handler for a ResizeGrip. A press stores the drag origin and begins a resize, and a
 * release ends it. The cursor shows a south-east resize arrow while it is over the grip.
 */
package app.diagram.preview;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class ResizeGripMouseListener implements MouseListener
{
   final ResizeGrip owner;

   ResizeGripMouseListener(ResizeGrip owner)
   {
      this.owner = owner;
   }

   public void mouseClicked(MouseEvent e)
   {

   }

   public void mousePressed(MouseEvent e)
   {
      owner.dragStart = e.getPoint();
      owner.handler.beginResize();
   }

   public void mouseReleased(MouseEvent e)
   {
      owner.handler.endResize();
      // The resize cursor is applied again only when the release point lies inside the grip.
      if (owner.contains(e.getPoint()))
         owner.setCursor(new Cursor(Cursor.SE_RESIZE_CURSOR));
   }

   public void mouseEntered(MouseEvent e)
   {
      owner.setCursor(new Cursor(Cursor.SE_RESIZE_CURSOR));
   }

   public void mouseExited(MouseEvent e)
   {
      owner.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
   }
}
