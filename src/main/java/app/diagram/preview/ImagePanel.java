/*
 * Paints one image at its top-left corner, at a fixed preferred size of 250 by 250. Until the
 * first image update arrives, it draws with a fresh ImageLoadObserver; after that it draws with no
 * observer.
 */
package app.diagram.preview;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JComponent;

class ImagePanel extends JComponent
{
   public Image image;
   boolean imageLoaded = false;

   //A bit like a label, this component displays an image.  
   public ImagePanel()
   {
   }

   public void setImage(Image image)
   {
      this.image = image;
      // A new image resets the flag, so the next paint again draws with an observer.
      imageLoaded = false;
      repaint();
   }

   @Override
   public Dimension getPreferredSize()
   {
      return new Dimension(250, 250);
   }

   @Override
   protected void paintComponent(Graphics g)
   {
      if (image != null)
      {
         if (!imageLoaded)
            g.drawImage(image, 0, 0, new ImageLoadObserver(this));
         else
            g.drawImage(image, 0, 0, null);
      }
   }
}
