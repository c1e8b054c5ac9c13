/*
 * Draws three short diagonal stripe groups across the label's lower right corner, with spacing
 * scaled by the shared UiScale instance.
 */
package app.gridui;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JLabel;

import app.graphics.GraphicsRestorer;
import app.util.UiScale;

// JLabel painting diagonal stripes in its lower right corner
class CornerStripeLabel extends JLabel
{
   public void paint( Graphics g )
   {
   GraphicsRestorer gr = new GraphicsRestorer(g);
   GraphicsRestorer frame = new GraphicsRestorer(g);

   int w = getWidth(); int h = getHeight();

   int dist = 0;
   UiScale scale = UiScale.getInstance();
   int step = scale.scale(2);
   // Each pass moves dist on by the scaled step, then draws two gray lines one pixel apart and one
   // white line. With a step of 2 the gray pairs sit 2–3, 6–7 and 10–11 pixels from the corner and
   // the white lines sit at 4, 8 and 12.
   for (int ii=0;ii<3;ii++)
   {
      dist += step;
      g.setColor(Color.GRAY);
      for (int jj=0;jj<2;jj++)
      {
         g.drawLine(w-dist,h,w,h-dist);
         dist++;
      }
      g.setColor(Color.WHITE);
      g.drawLine(w-dist,h,w,h-dist);
   }

   frame.restore();
   gr.restore();
   }
   
   // state
   final TableHolder owner;
   
   CornerStripeLabel(TableHolder owner)
   {
      super();
      this.owner = owner;
   }
}
