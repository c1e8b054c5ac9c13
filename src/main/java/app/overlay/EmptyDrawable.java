/*
 * Provides a zero-size Drawable that paints nothing, which CanvasGraphics.flush hands to its
 * target when the recording built no document.
 */
package app.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import app.connector.Drawable;

class EmptyDrawable extends Drawable {
   final CanvasGraphics owner;
   
   EmptyDrawable( final CanvasGraphics owner) {
      super();
      this.owner = owner;
   }
   
   @Override
   public Dimension getSize() {
      return new Dimension( 0, 0);
   }
   
   @Override
   public void paint( final Graphics2D canvas, final double x, final double y) {
   }
}
