/*
 * Icon whose reported width and height are the stored unscaled sizes passed through UiScale's
 * scale on every call, so paintIcon stretches the image to whatever size that gives at paint time.
 */
package app.preview;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;

import app.util.UiScale;

/**
  * Special class to support auto scaling of Icon according Java Desktop
  * resolution.
  */
class ScaledImageIcon implements Icon {

  private final PreviewCard host;
  private final BufferedImage image;
  private final int unscaledWidth, unscaledHeight;

  ScaledImageIcon(PreviewCard host, BufferedImage image, int w, int h) {
    this.host = host;
    this.image = image;
    this.unscaledWidth = w;
    this.unscaledHeight = h;
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    g.drawImage(image, x, y, getIconWidth(), getIconHeight(), c);
  }

  public int getIconWidth() {
    return UiScale.getInstance().scale(unscaledWidth);
  }

  public int getIconHeight() {
    return UiScale.getInstance().scale(unscaledHeight);
  }

}
