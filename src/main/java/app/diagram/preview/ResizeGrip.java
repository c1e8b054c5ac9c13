/*
 * Lower-right resize handle for a PreviewPopup, drawn as groups of diagonal lines. Its mouse
 * listeners store the press point in dragStart and report the start of a resize, each drag offset
 * and the end to the handler, which must be set first.
 */
package app.diagram.preview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JComponent;

public class ResizeGrip extends JComponent
{
   private static final Color transparentColor = new Color(255, 255, 255, 0);
   public static final Dimension size = new Dimension(15,15);

   PreviewPopup handler;
   Point dragStart;

   public ResizeGrip()
   {
      addMouseListener(new ResizeGripMouseListener(this));
      addMouseMotionListener(new ResizeGripMotionListener(this));
   }

   public void setHandler(PreviewPopup h)
   {
      handler = h;
   }

   @Override
   public void paint(Graphics g)
   {
      // Fills with fully transparent white, so the fill leaves whatever lies behind the grip
      // visible.
      g.setColor(transparentColor);
      g.fillRect(0,0,getWidth(),getHeight());

      int baseX = getWidth() - 1;
      int width = getWidth();
      int height = getHeight();
      int baseY = getHeight() - 1;

      int x = baseX;
      int y = baseY;

      int repeat = 3;

      // Diagonal grip lines in the lower right corner
      for (int i = 0; i < repeat; i++)
      {
         // Each pass steps four pixels toward the top-left. It draws two gray lines and then one
         // white, each from the bottom edge to the right edge. In a 15-wide grip the gray lines
         // fall at offsets 12, 11, 8, 7, 4 and 3, and the white ones at 10, 6 and 2.
         x--;
         y--;

         x--;
         y--;

         g.setColor(Color.GRAY);
         g.drawLine(x,height,width,y);

         x--;
         y--;
         g.drawLine(x,height,width,y);

         x--;
         y--;

         g.setColor(Color.WHITE);
         g.drawLine(x,height,width,y);
      }
   }
}
