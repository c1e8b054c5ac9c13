/*
 * On each pixel-width change with keep-ratio on, recomputes the pixel height from the original
 * shape's aspect ratio.
 */
package app.dialog2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PixelWidthListener implements ChangeListener {
   final ResizeDialog owner;

   PixelWidthListener(ResizeDialog owner) {
      this.owner = owner;
   }

   public void stateChanged(ChangeEvent eve) {
      if(this.owner.isKeepRatio()) {
         this.owner.syncPixelHeight();
      }

   }
}
