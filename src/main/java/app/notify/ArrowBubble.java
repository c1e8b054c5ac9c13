/*
 * Paints a speech-bubble shape: a rectangle with a small triangular pointer on its left edge,
 * which is mirrored to the right edge when the bubble is selected. paintComponent rebuilds the
 * shared outline path on every paint from the current size, tipOffset and getRightInset().
 * paintShape then fills and strokes that path. Subclasses adjust the geometry through the
 * protected setters and by overriding getRightInset.
 */
package app.notify;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import app.dependents.BubbleBase;
import app.util.UiScale;

public class ArrowBubble extends BubbleBase {
  private static final Color NORMAL_FILL = Color.WHITE;
  private static final Color SELECTED_FILL = new Color(243, 253, 230);
  private static final Color DEFAULT_BORDER = new Color(238, 238, 238);

  /**
   * Stroke colour for the outline, drawn over the fill; subclasses change it through
   * setBorderColor.
   */
  private Color borderColor = DEFAULT_BORDER;

  protected final void setBorderColor(Color borderColor) {
    this.borderColor=borderColor;
  }

  /**
   * Fill comes before draw so the border stays visible on top. The method relies on outline having
   * just been rebuilt by paintComponent.
   */
  private void paintShape(Graphics2D g2) {
    g2.setColor(selected ? SELECTED_FILL : NORMAL_FILL);
    g2.fill(outline);
    g2.setColor(borderColor);
    g2.draw(outline);
  }

  /**
   * One path object reused across paints; it is reset and rebuilt each time.
   */
  private final GeneralPath outline = new GeneralPath();
  /**
   * X of the body's left edge. The pointer tip sits SHOULDER_INSET further left, so a smaller
   * value pushes the tip past the component's left edge.
   */
  private int tipOffset = UiScale.getInstance().scale(20);
  private int bodyHeight = UiScale.getInstance().scale(20);

  protected final int getBodyHeight() {
    return bodyHeight;
  }

  protected final int getTipOffset() {
    return tipOffset;
  }

  protected final void setTipOffset(int tipOffset) {
    this.tipOffset = tipOffset;
  }

  protected final void setBodyHeight(int bodyHeight) {
    this.bodyHeight = bodyHeight;
  }

  private static final int HEAD_LENGTH = UiScale.getInstance().scale(15);
  private static final int HEAD_WIDTH = UiScale.getInstance().scale(20);
  public static final int SHOULDER_INSET = UiScale.getInstance().scale(12);


  @Override
  protected void paintComponent(Graphics g) {
    if (g instanceof Graphics2D) {
      Graphics2D g2 = (Graphics2D) g;
      Color oldColor = g2.getColor();
      Font oldFont = g2.getFont();

      try {
        int w = getWidth();
        int h = getHeight();

        // With scale 1 and a 200x60 bubble: the body runs from x=20 to 200-1-20=179, the pointer
        // spans y=15 to y=35, and its tip is at (8, 25).
        float x1 = tipOffset, y1 = 0;
        float x2 = w - 1 - getRightInset(), y2 = y1;
        float x3 = x2, y3 = h - 1;
        float x4 = x1, y4 = y3;
        float x5 = x4, y5 = y1 + HEAD_LENGTH + HEAD_WIDTH;

        // HEAD_WIDTH / 2 is integer division, so an odd scaled width puts the tip half a pixel off
        // centre.
        float x6 = x5 - SHOULDER_INSET, y6 = y5 - HEAD_WIDTH / 2;
        float x7 = x5, y7 = y6 - HEAD_WIDTH / 2;

        outline.reset();
        outline.moveTo(x1, y1);
        outline.lineTo(x2, y2);
        outline.lineTo(x3, y3);
        outline.lineTo(x4, y4);
        outline.lineTo(x5, y5);

        outline.lineTo(x6, y6);
        outline.lineTo(x7, y7);

        outline.lineTo(x1, y1);

        // scale(-1,1) followed by translate(-w,0) maps x to w-x, flipping the shape so the pointer
        // sits on the right. The previous transform is restored even if painting throws.
        if (selected) {
          AffineTransform prevXform = g2.getTransform();
          try {
            g2.scale(-1, 1);
            g2.translate(-w, 0);
            paintShape(g2);
          } finally {
            g2.setTransform(prevXform);
          }
        } else {
          paintShape(g2);
        }
      } finally {
        g2.setColor(oldColor);
        g2.setFont(oldFont);
      }
    }
  }

  /**
   * Default right margin equals bodyHeight; subclasses override it to reserve space on the right.
   */
  protected int getRightInset() {
    return bodyHeight;
  }

  private boolean selected = false;

  protected final boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
