/*
 * Image observer that marks its owning ImagePanel as loaded and repaints it on each update. It
 * returns true, which asks for further updates.
 */
package app.diagram.preview;

import java.awt.Image;
import java.awt.image.ImageObserver;

class ImageLoadObserver implements ImageObserver
{
   final ImagePanel owner;  

   ImageLoadObserver(ImagePanel owner)
   {
      this.owner = owner;
   }

   public boolean imageUpdate(Image img, int infoflags,
                              int x, int y, int width, int height)
   {
      owner.imageLoaded = true;
      owner.repaint();
      return true;
   }
}
