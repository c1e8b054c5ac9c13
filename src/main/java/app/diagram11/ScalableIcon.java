package app.diagram11;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import javax.swing.Icon;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Implements a resizable icon wrapping another icon.
 *
 */
class ScalableIcon implements ResizableIcon {
  /**
   * The underlying icon object.
   */
  private final Icon icon;

  /**
   * Current width of this icon.
   */
  private int width;

  /**
   * Current height of this icon.
   */
  private int height;

  /**
   * X Scale used for width calculation.
   */
  private float scaleX = 1.0f;

  /**
   * Y Scale used for height calculation.
   */
  private float scaleY = 1.0f;

  /**
   * Create a new Scalable icon wrapper.
   *
   * @param icon The icon to wrap.
   */
  public ScalableIcon(Icon icon) {
    // Starts at the wrapped icon's size with scale 1, so it paints unscaled.
    this.icon = icon;
    width = this.icon.getIconWidth();
    height = this.icon.getIconHeight();
  }

  /**
   * Paint the icon on the graphics.
   *
   * @param c The component that is rendering the icon.
   * @param g the graphics to paint on.
   * @param x The x position of the icon
   * @param y The y position of the icon
   */
  public void paintIcon(Component c, Graphics g, int x, int y) {
    // Unscaled icons, or graphics without transforms, paint directly at original size.
    if ((scaleX == 1.0f && scaleY == 1.0f) || !(g instanceof Graphics2D)) {
      icon.paintIcon(c, g, x, y);
    } else {
      final Graphics2D g2d = (Graphics2D) g;
      AffineTransform xform = g2d.getTransform();
      try {
        g2d.scale(scaleX, scaleY);
        // Coordinates are divided by the scale so the icon lands at x,y after scaling; with scale
        // 2 and x=10 it paints at 5, which maps back to 10.
        icon.paintIcon(c, g2d, (int) (x / scaleX), (int) (y / scaleY));
      } finally {
        // The transform is restored even if painting throws, so later painting on g is not scaled.
        g2d.setTransform(xform);
      }
    }
  }

  /**
   * Obtain the width of this icon.
   *
   * @return The width.
   */
  public int getIconWidth() {
    return width;
  }

  /**
   * Obtain the height of this icon.
   *
   * @return The height.
   */
  public int getIconHeight() {
    return height;
  }

  /**
   * Scales relative to the wrapped icon's own size; 32x32 set on a 16x16 icon gives scale 2. A
   * zero-size wrapped icon gives infinite or NaN scales.
   */
  public void setDimension(Dimension newDimension) {
    // Determine the scaling required
    if (!(newDimension.width == width && newDimension.height == height)) {
      width = newDimension.width;
      height = newDimension.height;
      scaleX = (float) width / icon.getIconWidth();
      scaleY = (float) height / icon.getIconHeight();
    }
  }
}
