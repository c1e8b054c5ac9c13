/*
 * Title strip that lets the user drag a PreviewPopup. Its mouse listeners record the press point
 * in dragStart and pass moves, pins, bound saves and double-clicks to the handler, so setHandler
 * must run before the mouse is used. It paints in the look-and-feel's active internal-frame title
 * colour with a gray border.
 */
package app.diagram.preview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.UIManager;

public class MovableBox extends JComponent
{
   public static final String titleBackgroundKey = "InternalFrame.activeTitleBackground";
   public static final Dimension handleSize = new Dimension(8,8);
   public static final Dimension noSize = new Dimension(0,0);

   public PreviewPopup handler;
   public Point dragStart;   

   public MovableBox()
   {
      addMouseListener(new MovableBoxMouseListener(this));
      addMouseMotionListener(new MovableBoxMotionListener(this));
   }

   public void setHandler(PreviewPopup h)
   {
      handler = h;
   }
   /**
    * A large handle gets a preferred size of 8 by 8; otherwise it gets 0 by 0, and the layout
    * alone sets the size.
    */
   public void setLargeHandle(boolean b)
   {
      if(b)
         setPreferredSize(handleSize);
      else
         setPreferredSize(noSize);

   }

   @Override
   public void paint(Graphics g)
   {
      super.paint(g);
      g.setColor(UIManager.getColor(titleBackgroundKey));
      g.fillRect(0, 0, getWidth(), getHeight());
      g.setColor(Color.GRAY);
      // The four lines trace the border on the outermost pixels, using width-1 and height-1 as the
      // last drawable column and row.
      g.drawLine(0, 0, getWidth() - 1, 0);
      g.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);
      g.drawLine(0, 0, 0, getHeight() - 1);
      g.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight() - 1);
   }
}
