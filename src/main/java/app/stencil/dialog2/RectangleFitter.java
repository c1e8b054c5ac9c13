package app.stencil.dialog2;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * Return a rectangle whose width and height fit into containerWidth and containerHeight while maintaining the same aspect ratio.
 */
public class RectangleFitter {
   /**
    * Scales only down, never up. The result is centred in the container.
    */
   public static Rectangle2D fitRectangle(double containerWidth, double containerHeight, double width, double height) {

      double realContainerWidth = containerWidth;
      double realContainerHeight = containerHeight;

      // Width is fitted first and height scaled to match. If the height still overflows, both are
      // scaled again. For example, 200x100 in 100x100 becomes 100x50 at y=25.
      if (width > realContainerWidth) {
         double difference = realContainerWidth / width;
         width = realContainerWidth;
         height *= difference;
      }
      if (height > realContainerHeight) {
         double factor = realContainerHeight / height;
         height = realContainerHeight;
         width *= factor;
      }
      return new Rectangle2D.Double((realContainerWidth - width) / 2.0, (realContainerHeight - height) / 2.0, width, height);
   }

   /**
    * Same as fitRectangle but returns the rectangle bounds as a Rectangle instead of a Rectangle2D
    */
   public static Rectangle fitBounds(double containerWidth, double containerHeight, double width, double height) {

      Rectangle2D rect = fitRectangle(containerWidth, containerHeight, width, height);
      // Each value is truncated toward zero, so fractional positions and sizes lose up to one
      // pixel.
      return new Rectangle((int)rect.getX(), (int)rect.getY(), (int)rect.getWidth(), (int)rect.getHeight());
   }

}
