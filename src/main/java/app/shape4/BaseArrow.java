/*
 * Base for arrow-end shapes, holding colour, alpha, stroke width, a base size of 20 by 15, a size
 * index into per-size factor tables, and a width-to-height ratio used to fit the shape. Subclasses
 * draw in an unrotated frame anchored at the line's end, and drawRotated with angle turns that
 * frame to the line's direction. The property methods are neutral defaults, with getProperty
 * dispatching on getPropertyType. copy rebuilds an arrow by name through ArrowRegistry and
 * transfers its settings with copyTo.
 */
package app.shape4;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.Vector;

import app2.shapes.BaseShape;
import v.diagram.LineEndPainter;

public abstract class BaseArrow
    extends BaseShape
    implements LineEnd, LineEndPainter {

  public boolean needsRotation() {
    return true;
  }

  private Color color = Color.black;

  /**
   * Base width times the factor for the current size index; with the default factors of 1 this is
   * 20. A size index outside 0 to 6 throws ArrayIndexOutOfBoundsException.
   */
  public double getScaledWidth() {
    return widthFactors[getSizeIndex()] * getWidth();
  }

  public double getScaledHeight() {
    return heightFactors[getSizeIndex()] * getHeight();
  }

  private final String name;

  public BaseArrow(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  private float alpha = 1.0f;

  protected int width = 20, height = 15;

  private float strokeWidth = 1;

  public static final int SIZE_VERY_SMALL = 0;

  public static final int SIZE_SMALL = 1;

  public static final int SIZE_MEDIUM = 2;

  public static final int SIZE_LARGE = 3;

  public static final int SIZE_EXTRA_LARGE = 4;

  public static final int SIZE_JUMBO = 5;

  public static final int SIZE_COLOSSAL = 6;

  private int sizeIndex = SIZE_MEDIUM;

  public static final String[] SIZE_NAMES = new String[] {
      "Very small",
      "Small",
      "Medium",
      "Large",
      "Extra large",
      "Jumbo",
      "Colossal"
  };

  /**
   * Order-preserving union without repeats, checked with equals: {"a","b"} and {"b","c"} give
   * {"a","b","c"}. A null array counts as empty, and repeats inside one array are dropped too.
   */
  public static String[] union(String[] a, String[] b) {
    String x = null;
    Vector temp = new Vector();
    if (a != null) {
      for (int i = 0, count = a.length; i < count; i++) {
        x = a[i];
        if (!temp.contains(x)) {
          temp.add(x);
        }
      }
    }
    if (b != null) {
      for (int i = 0, count = b.length; i < count; i++) {
        x = b[i];
        if (!temp.contains(x)) {
          temp.add(x);
        }
      }
    }
    String[] result = new String[temp.size()];
    temp.toArray(result);
    return result;
  }

  public int getOptionCount() {
    int count = 0;
    String[] options = getOptions();
    if (options != null) {
      count = options.length;
    }
    return count;
  }

  public abstract void draw(Graphics2D g, Point2D start, Point2D end);

  public boolean getBooleanProperty(String prop) {
    return false;
  }

  /**
   * Type 1 gives a Boolean, 4 a Double, 2 a Color and 0 an Integer; -1, any other code or a null
   * prop gives null. With the default getPropertyType of 0, every name yields Integer 0.
   */
  public Object getProperty(String prop) {
    Object v = null;
    if (prop != null) {
      int type = getPropertyType(prop);
      if (type != -1) {
        if (type == 1) {
          v = getBooleanProperty(prop);
        }
        else if (type == 4) {
          v = new Double(getDoubleProperty(prop));
        }
        else if (type == 2) {
          v = getColorProperty(prop);
        }
        else if (type == 0) {
          v = new Integer(getIntProperty(prop));
        }
      }
    }
    return v;
  }

  public int getSizeIndex() {
    return sizeIndex;
  }

  public void setSizeIndex(int sizeIndex) {
    if (getSizeIndex() != sizeIndex) {
      this.sizeIndex = sizeIndex;
    }
  }

  public int getHeight() {
    return height;
  }

  public Color getColor() {
    return color;
  }

  public int getWidth() {
    return width;
  }

  public void setHeight(int h) {
    if (getHeight() != h) {
      this.height = h;
    }
  }

  public void setColor(Color c) {
    if (getColor() != c) {
      this.color = c;
    }
  }

  public void setWidth(int w) {
    if (getWidth() != w) {
      this.width = w;
    }
  }

  public float getStrokeWidth() {
    return strokeWidth;
  }

  public void setLineWidth(float lineWidth) {
    if (getStrokeWidth() != lineWidth) {
      this.strokeWidth = lineWidth;
    }
  }

  /**
   * Angle that turns the unrotated shape toward the line: the atan of dx/dy, plus pi when start
   * lies above end, then negated. Start (0,10) to end (0,0) gives 0, so no turn. Start (0,0) to
   * end (0,10) gives -pi. Start (0,0) to end (10,0) gives atan(-infinity) = -pi/2, negated to
   * pi/2. Equal points give NaN.
   */
  public static double angle(Point2D start, Point2D bottom) {
    double angle = 0;
    angle = Math.atan((start.getX() - bottom.getX())
        / (start.getY() - bottom.getY()));
    if (start.getY() < bottom.getY()) {
      angle = angle + Math.PI;
    }
    angle = angle * -1;
    return angle;
  }

  /**
   * One factor per size index; all are 1, so the size index changes nothing unless a subclass
   * alters these tables.
   */
  protected double[] widthFactors = {
      1,
      1,
      1,
      1,
      1,
      1,
      1 };

  protected double[] heightFactors = {
      1,
      1,
      1,
      1,
      1,
      1,
      1 };

  public double getWidthFactor(int sizeIndex) {
    return widthFactors[sizeIndex];
  }

  public double getHeightFactor(int sizeIndex) {
    return heightFactors[sizeIndex];
  }

  /**
   * Target width-to-height ratio for getScaledSize and scaleSize; 1 means the size is used
   * unchanged.
   */
  protected double scale = 1;

  public void setScale(double scale) {
    this.scale = scale;
  }

  public double getScale() {
    return scale;
  }

  /**
   * With a scale other than 1, the width becomes height times scale, capped at the base width, and
   * a capped result shrinks the height to keep the ratio. For 20 by 15, scale 2 gives 30, capped
   * to 20 with height 10, and scale 0.5 gives 7.5 by 15. Scale 1 returns 20 by 15 as is.
   */
  public double[] getScaledSize() {

    double[] result = new double[2];
    int sizeIndex = getSizeIndex();
    double w = getWidth() * getWidthFactor(sizeIndex);
    double h = getHeight() * getHeightFactor(sizeIndex);

    if (scale == 1) {
      result[0] = w;
      result[1] = h;
      return result;
    }
    //keep ratio, same as width 
    double tmp;
    tmp = h * scale;
    if (tmp > w) {
      tmp = w;
      h = tmp / scale;
    }

    result[0] = tmp;
    result[1] = h;

    return result;
  }

  public double[] scaleSize(double w, double h) {
    double[] result = new double[2];
    if (scale == 1) {
      result[0] = w;
      result[1] = h;
      return result;
    }
    //keep ratio, same as width 
    double tmp;
    tmp = h * scale;
    if (tmp > w) {
      tmp = w;
      h = tmp / scale;
    }

    result[0] = tmp;
    result[1] = h;

    return result;
  }

  /**
   * A box centred horizontally on the end point and extending down by the height, in the unrotated
   * frame; start is not used. End (100,50) with size 20 by 15 gives x from 90 to 110 and y from 50
   * to 65.
   */
  public Point2D[] getCornerPoints(Point2D start, Point2D end) {
    Point2D.Double[] corners = new Point2D.Double[4];
    double x = end.getX();
    double y = end.getY();
    double[] size = getScaledSize();
    corners[0] = new Point2D.Double(x - size[0] / 2, y);
    corners[1] = new Point2D.Double(x + size[0] / 2, y);
    corners[2] = new Point2D.Double(x - size[0] / 2, y + size[1]);
    corners[3] = new Point2D.Double(x + size[0] / 2, y + size[1]);
    return corners;
  }

  /**
   * If the name is not registered, instantiate returns null and copyTo then throws. Alpha and
   * scale are not copied, so the copy keeps its defaults.
   */
  public BaseArrow copy() {
    BaseArrow a = ArrowRegistry.getInstance().instantiate(getName());
    copyTo(a);
    return a;
  }

  public void copyTo(BaseArrow to) {
    to.setColor(getColor());
    to.setLineWidth(getStrokeWidth());
    to.setWidth(getWidth());
    to.setHeight(getHeight());
    to.setSizeIndex(getSizeIndex());

    for (int i = 0, count = widthFactors.length; i < count; i++) {
      to.widthFactors[i] = widthFactors[i];
    }
    for (int i = 0, count = heightFactors.length; i < count; i++) {
      to.heightFactors[i] = heightFactors[i];
    }

  }

  public String[] getFieldNames() {
    return null;
  }

  public int getPropertyType(String prop) {
    return 0;
  }

  public String[] getOptions() {
    return null;
  }

  public void setBooleanProperty(String prop, boolean option) {
  }

  public double getDoubleProperty(String prop) {
    return 0;
  }

  public void setDoubleProperty(String prop, double value) {
  }

  public String getStringProperty(String prop) {
    return null;
  }

  public void setStringProperty(String prop, String value) {

  }

  public Color getColorProperty(String prop) {
    return null;
  }

  public void setColorProperty(String prop, Color value) {
  }

  public int getIntProperty(String prop) {
    return 0;
  }

  public void setIntProperty(String prop, int value) {
  }

  /**
   * Requires the exact same class and equal size index, width, height, stroke width and colour,
   * with two null colours counted as equal; alpha, scale and the factor tables are not compared. A
   * null other throws.
   */
  public boolean isSameAs(BaseArrow other) {
    boolean same = false;
    if (other.getClass() == getClass()) {
      if (other.getSizeIndex() == getSizeIndex()
          && other.getWidth() == getWidth() && other.getHeight() == getHeight()
          && other.getStrokeWidth() == getStrokeWidth()) {
        // check colors
        Color c1 = getColor();
        Color c2 = other.getColor();
        same = (c1 == null) ? (c2 == null) : c1.equals(c2);
      }
    }
    return same;
  }

  public float getAlpha() {
    return this.alpha;
  }

  public void setAlpha(float alpha) {
    this.alpha = alpha;
  }

  /**
   * The full transform is saved and put back in finally, so the rotation is undone even if draw
   * throws; a null graphics or point draws nothing.
   */
  public final void drawRotated(Graphics2D g, Point2D start, Point2D end) {

    if (g != null && start != null && end != null) {
      AffineTransform oldTransform = g.getTransform();

      try {
        double angle = angle(start, end);
        g.rotate(angle, end.getX(), end.getY());
        draw(g, start, end);
      }
      finally {
        g.setTransform(oldTransform);
      }
    }
  }
}
