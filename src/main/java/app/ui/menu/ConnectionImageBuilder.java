package app.ui.menu;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import app.view.DiagramNode;

/**
 * The picture of a connection from one node to another that the reconnect dialog shows: a
 * connector may hand it its own image; else it is drawn as the two shapes, each with its name,
 * joined by an arrow.
 */
class ConnectionImageBuilder
{
  private final DiagramNode from;
  private final DiagramNode to;
  private Image image;

  ConnectionImageBuilder(DiagramNode from, DiagramNode to)
  {
    this.from = from;
    this.to = to;
  }

  public void setImage(Image image)
  {
    this.image = image;
  }

  public Image getImage()
  {
    if (image == null)
    {
      image = draw();
    }
    return image;
  }

  private Image draw()
  {
    int boxWidth = 110;
    int boxHeight = 50;
    int gap = 100;
    BufferedImage result = new BufferedImage(2 * boxWidth + gap + 2, boxHeight + 2,
      BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = result.createGraphics();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    drawBox(g, 0, boxWidth, boxHeight, from.getDisplayName());
    int right = boxWidth + gap;
    drawBox(g, right, boxWidth, boxHeight, to.getDisplayName());
    int y = boxHeight / 2;
    g.setColor(Color.BLACK);
    if (from == to)
    {
      g.drawArc(boxWidth - 20, -10, 40, y + 10, 270, 270);
    }
    else
    {
      g.drawLine(boxWidth, y, right, y);
      g.fillPolygon(new int[] {right, right - 10, right - 10}, new int[] {y, y - 5, y + 5}, 3);
    }
    g.dispose();
    return result;
  }

  private void drawBox(Graphics2D g, int x, int width, int height, String name)
  {
    g.setColor(new Color(0xFF, 0xFF, 0xE0));
    g.fillRect(x, 0, width, height);
    g.setColor(Color.BLACK);
    g.drawRect(x, 0, width, height);
    String text = name != null ? name : "";
    FontMetrics fm = g.getFontMetrics();
    g.drawString(text, x + Math.max(2, (width - fm.stringWidth(text)) / 2),
      (height + fm.getAscent() - fm.getDescent()) / 2);
  }
}
