/*
 * Draws a slider marker shaped like a house: it is filled with the marker's colour and outlined in
 * black, and when the filled flag is set the roof triangle is also filled black. The path and the
 * triangle are static. They are built once from the UI-scaled width and height and shared by every
 * marker, while each instance keeps its own scale, fill colour and filled flag.
 */
package app.gradient.slider;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.geom.GeneralPath;

import javax.swing.JComponent;

import app.util.UiScale;

public class ShapeMarker extends JComponent {
  private static GeneralPath shapePath;
  private static Polygon headPolygon;
  private static int scaled(int v) { return UiScale.getInstance().scale(v); }
  private static float width  = scaled(10);
  private static float height = scaled(15);
  private double scale = 1;
  private Color  fillColor = Color.WHITE;
  private boolean filled;

  public ShapeMarker(double scale, Color fillColor) {
    this.scale     = scale;
    this.fillColor = fillColor;
  }

  public static double getBaseWidth() {
    return width;
  }

  private static void initPolygon(float w, float h) {
    int[]x = {(int)(w / 2), (int)w, 0};
    int[]y = {0, (int)(h / 3), (int)(h / 3)};
    headPolygon = new Polygon(x, y, 3);
  }

  /**
   * The outline starts at the top point and runs down the right side, along the bottom, up the
   * left side, then straight across at one third of the height. The final move and line add the
   * left slope of the roof.
   */
  private static void initPath(float w, float h) {
    shapePath = new GeneralPath();
    shapePath.moveTo(w/2, 0);
    shapePath.lineTo(w, h/3);
    shapePath.lineTo(w, h);
    shapePath.lineTo(0, h);
    shapePath.lineTo(0, h/3);
    shapePath.lineTo(w, h/3);
    shapePath.moveTo(0, h/3);
    shapePath.lineTo(w/2, 0);
  }

  public void paint(Graphics graphics) {
    super.paint(graphics);

    Graphics2D g = (Graphics2D)graphics;

    // getShapePath builds the shared path and head triangle on first use.
    GeneralPath path = getShapePath();

    g.setColor(getFillColor());

    g.fill(path);
    g.setColor(Color.BLACK);
    g.draw(path);
    // The colour is still black from the outline, and headPolygon exists because getShapePath
    // built it together with the path.
    if (isFilled()) g.fill(headPolygon);
  }

  public Color getFillColor() {
    return fillColor;
  }
  public void setFillColor(Color color) { fillColor=color; }

  public double getScale() { return scale; }
  public void   setScale(double value) { scale=value; }

  /**
   * Both shapes are created together on first use, and paint relies on this call to make
   * headPolygon ready.
   */
  public static GeneralPath getShapePath() {
    if (shapePath == null) {
      initPath(width, height);
      initPolygon(width, height);
    }
    return shapePath;
  }
  public boolean isFilled() {
    return filled;
  }
  public void    setFilled(boolean value) {
    filled = value;
  }
}
