/*
 * Paints a small bevelled triangle for a sorted column in shades of the component's background,
 * shrinking it with depth for lower-priority keys of a compound sort.
 */
package app.selrinor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class SortIcon implements Icon {

   private boolean ascending;
   private int size;
   private int depth;

   public SortIcon(boolean ascending, int size, int depth) {
      this.ascending = ascending;
      this.size = size;
      this.depth = depth;
   }

   public void paintIcon(Component c, Graphics g, int x, int y) {
      Color bg = c == null ? Color.GRAY : c.getBackground();
      // In a compound sort, make each succesive triangle 20%
      // smaller than the previous one.
      int dx = (int) (size / 2 * Math.pow(0.8, depth));
      int dy = ascending ? dx : -dx;
      // Align icon (roughly) with font baseline.
      y = y + 5 * size / 6 + (ascending ? -dy : 0);
      // With ascending true the apex lies below the base, so the triangle points down; each
      // diagonal's second line sits one pixel toward the apex to thicken it.
      int shift = ascending ? 1 : -1;
      g.translate(x, y);

      // Left diagonal.
      g.setColor(bg.darker());
      g.drawLine(dx / 2, dy, 0, 0);
      g.drawLine(dx / 2, dy + shift, 0, shift);

      // Right diagonal.
      g.setColor(bg.brighter());
      g.drawLine(dx / 2, dy, dx, 0);
      g.drawLine(dx / 2, dy + shift, dx, shift);

      // Horizontal line.
      if (ascending) {
         g.setColor(bg.darker().darker());
      } else {
         g.setColor(bg.brighter().brighter());
      }
      g.drawLine(dx, 0, 0, 0);

      g.setColor(bg);
      // Undoing the translation returns the Graphics origin to where the caller had it.
      g.translate(-x, -y);
   }

   public int getIconWidth() {
      return size;
   }

   public int getIconHeight() {
      return size;
   }
}
