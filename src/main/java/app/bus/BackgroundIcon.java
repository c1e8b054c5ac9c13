/*
 * Wraps another icon so that it paints on a rounded, translucent backing the same size as the
 * wrapped icon, and puts the caller's graphics colour back before delegating.
 */
package app.bus;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class BackgroundIcon implements Icon
{

  // translucent white
  private static Color background = new Color(255, 255, 255, 204);

  private Icon icon;

  public BackgroundIcon(Icon icon)
  {
    this.icon = icon;
  }

  public void paintIcon(Component c, Graphics g, int x, int y)
  {
    Color cl = g.getColor();
    try
    {
      g.setColor(background);
      // The backing is filled first so that the wrapped icon draws on top of it. Both dimensions
      // always come from the wrapped icon.
      g.fillRoundRect(x, y, getIconWidth(), getIconHeight(), 4, 4);
    }
    finally
    {
      g.setColor(cl);
    }

    icon.paintIcon(c, g, x, y);
  }

  public int getIconWidth()
  {
    return icon.getIconWidth();
  }

  public int getIconHeight()
  {
    return icon.getIconHeight();
  }
}
