/*
 * Defers the drawing of one laid-out text line: it captures the graphics, the layout and the
 * baseline origin, and paints them when draw is called back.
 */
package app.classdiagram;

import java.awt.Graphics2D;
import java.awt.font.TextLayout;

import app.items.PaintCallback;

class TextLayoutDrawer implements PaintCallback {
   final TextLayout layout;
   final Graphics2D graphics;
   final double originX;
   final double originY;
   final EnumLiteralFigure owner;

   TextLayoutDrawer(EnumLiteralFigure owner, TextLayout layout, Graphics2D graphics, double originX, double originY) {
      this.owner = owner;
      this.layout = layout;
      this.graphics = graphics;
      this.originX = originX;
      this.originY = originY;
   }

   public void draw() {
      // The coordinates are narrowed to float because TextLayout.draw takes float positions.
      this.layout.draw(this.graphics, (float)this.originX, (float)this.originY);
   }
}
