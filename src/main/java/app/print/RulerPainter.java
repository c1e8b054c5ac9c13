/*
 * Draws margin guide lines over a page preview. When constructed, it registers a MarginDragHandler
 * for the preview panel's mouse and motion events.
 */
package app.print;

import app.shapes.ShapeHandles;
import java.awt.Color;
import java.awt.Graphics2D;

public class RulerPainter
{
  final PageLayoutPanel canvas;
  /**
   * Starts at -1; nothing in this class changes it.
   */
  int selectedIndex = -1;

  public RulerPainter(PageLayoutPanel canvas)
  {
    this.canvas = canvas;
    addListeners();
  }

  private void addListeners()
  {
    MarginDragHandler handler = new MarginDragHandler(this);
    this.canvas.addMouseListener(handler);
    this.canvas.addMouseMotionListener(handler);
  }

  public int getSelectedIndex()
  {
    return this.selectedIndex;
  }

  public void paintGrid(Graphics2D g2, double zoom, double pageWidth, double pageHeight, double imageX, double imageY, double imageWidth, double imageHeight)
  {
    // The arguments arrive in paper units and are scaled together: imageY 72 at zoom 0.5 draws the
    // top guide at y = 36.
    imageX *= zoom;
    imageY *= zoom;
    imageWidth *= zoom;
    imageHeight *= zoom;
    pageWidth *= zoom;
    pageHeight *= zoom;

    g2.setColor(Color.GRAY);
    g2.setStroke(ShapeHandles.GUIDE_STROKE);
    // Each guide spans the whole scaled page: two horizontal lines at the top and bottom of the
    // imageable area, and two vertical lines at its left and right.
    g2.drawLine(0, (int)imageY, (int)pageWidth, (int)imageY);
    g2.drawLine(0, (int)(imageY + imageHeight), (int)pageWidth, (int)(imageY + imageHeight));
    g2.drawLine((int)imageX, 0, (int)imageX, (int)pageHeight);
    g2.drawLine((int)(imageX + imageWidth), 0, (int)(imageX + imageWidth), (int)pageHeight);
  }
}
