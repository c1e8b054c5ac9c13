/*
 * Provides a Windows tree look that draws the connecting lines dashed, swapping in a dashed stroke
 * for each line and putting the previous stroke back afterwards.
 */
package app.ui.dialog;

import com.sun.java.swing.plaf.windows.WindowsTreeUI;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.JComponent;

public class DashedTreeUI extends WindowsTreeUI {
   /**
    * A one-element dash array makes dashes and gaps alternate at one unit each.
    */
   static final float[] DASH_PATTERN = new float[]{1.0F};
   static final BasicStroke DASHED_STROKE;

   /**
    * The previous stroke is restored so that later painting with the same Graphics is not dashed.
    */
   protected void paintVerticalLine(Graphics g, JComponent c, int x, int top, int bottom) {
      Graphics2D g2d = (Graphics2D)g;
      Stroke prevStroke = g2d.getStroke();
      g2d.setStroke(DASHED_STROKE);
      g2d.drawLine(x, top, x, bottom);
      g2d.setStroke(prevStroke);
   }

   protected void paintHorizontalLine(Graphics g, JComponent c, int y, int left, int right) {
      Graphics2D g2d = (Graphics2D)g;
      Stroke prevStroke = g2d.getStroke();
      g2d.setStroke(DASHED_STROKE);
      // Starting one pixel right of left matches the horizontal leg buffer of 1 below.
      g.drawLine(left + 1, y, right, y);
      g2d.setStroke(prevStroke);
   }

   protected int getHorizontalLegBuffer() {
      return 1;
   }

   static {
      DASHED_STROKE = new BasicStroke(1.0F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0F, DASH_PATTERN, 0.0F);
   }
}
