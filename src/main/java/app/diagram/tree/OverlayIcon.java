/*
 * Combines two icons into one: the base icon alone sets the reported width and height, and
 * paintIcon draws the base first and the overlay second, so the overlay appears on top.
 */
package app.diagram.tree;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class OverlayIcon implements Icon {
   private Icon baseIcon;
   private Icon overlayIcon;

   public OverlayIcon(Icon baseIcon, Icon overlayIcon) {
      this.baseIcon = baseIcon;
      this.overlayIcon = overlayIcon;
   }

   /**
    * The overlay's own size is ignored, so any part of it beyond the base bounds is not included
    * in the reported size.
    */
   public int getIconHeight() {
      return this.baseIcon.getIconHeight();
   }

   public int getIconWidth() {
      return this.baseIcon.getIconWidth();
   }

   public void paintIcon(Component component, Graphics graphics, int x, int y) {
      this.baseIcon.paintIcon(component, graphics, x, y);
      // The overlay is drawn at the base icon's x and y.
      this.overlayIcon.paintIcon(component, graphics, x, y);
   }
}
