/*
 * Draws one run of text with a fixed font, paint, origin and optional transform, and answers
 * bounds and hit tests from a cached outline. The main constructor builds the TextLayout and the
 * outline at once. The outline is the glyph shape moved to the origin and then passed through the
 * transform, which matches how paint draws the layout. Only setText clears the cache, so after
 * setFont, setOrigin or setTransform the outline and layout keep their earlier values until the
 * text changes.
 */
package svg.paint;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.w3c.dom.Element;

public class TextItem extends ExecResult {

  private Font font = null;
  private Paint paint = null;
  private String text = null;
  private Point2D origin = null;
  private AffineTransform transform = null;
  private TextLayout layout = null;
  private GeneralPath outline = null;

  public TextItem(SvgElement parent, ClipPath clip, boolean fill, Font font,
                  Paint fillColor,
                  String str, Point2D origin, AffineTransform transform) {
    super(parent, clip, fill);

    this.font = font;
    this.paint = fillColor;
    this.text = str;
    this.origin = origin;

    if (transform != null) {
      // Cloned so later changes to the caller's transform do not move this text; setTransform, by
      // contrast, stores the object it is given.
      this.transform = (AffineTransform) transform.clone();
    }

    buildOutline();
  }
  public TextItem(Element defs, SvgElement def) {
      super(def);
  }
  public TextItem(SvgElement def) {
      super(def);
  }

  /**
   * Null or empty text gives an empty outline and leaves layout null; paint returns before using
   * layout for such text. The render context uses an identity transform, antialiasing on and
   * fractional metrics off. The translation comes before the transform, so the transform works in
   * enclosing coordinates: a scale of 2 moves origin (10, 5) to (20, 10).
   */
  private void buildOutline() {
    if (text == null || text.equals("")) {
        outline = new GeneralPath();
    }
    else {
      FontRenderContext frc = new FontRenderContext(new AffineTransform(),
          true, false);
      layout = new TextLayout(text, font, frc);
      GeneralPath shape = new GeneralPath(layout.getOutline(new AffineTransform()));

      shape.transform(AffineTransform.getTranslateInstance(origin.getX(),
          origin.getY()));
      if (transform != null)
        shape.transform(transform);

      outline = new GeneralPath(shape);
    }
  }

  @Override
  public void paint(Graphics2D g, ShapeProperties cmd) {
    if (text == null || text.equals(""))
        return;
    if (outline == null)
        buildOutline();
    // The caller's transform and paint are saved here and restored below, so drawing leaves g as
    // it was.
    AffineTransform base = g.getTransform();
    Paint paint = g.getPaint();
    g.setPaint(this.paint);
    if (transform != null)
      g.transform(transform);
    // The origin keeps its fractional values when drawing, the same as the outline.
    layout.draw(g, (float)origin.getX(), (float)origin.getY());
    g.setTransform(base);
    g.setPaint(paint);

  }

  /**
   * get the bounding box of the rendered glyphs, excluding spaces.
   *
   * @return Rectangle2D
   */
  @Override
  public Rectangle2D getBounds() {
      if (outline == null)
          buildOutline();
      return outline.getBounds2D();
  }

  /**
   * Returns the same box as getBounds, with no stroke width added.
   */
  @Override
  public Rectangle2D getStrokeBounds() {
      if (outline == null)
          buildOutline();
      return outline.getBounds2D();
  }

  /**
   * true if outlined shape contains the point specified
   *
   * @param px double
   * @param py double
   * @return boolean
   */
  @Override
  public boolean contains(double px, double py) {
      if (outline == null)
          buildOutline();
      return outline.contains(px, py);
  }

  /**
   * TextItem objects are always renderable
   *
   * @return boolean
   */
  @Override
  public boolean hasContent() {
      // True even for empty text, whose outline is an empty path.
      return true;
  }

  public Font getFont() {
    return font;
  }

  public void setFont(Font font) {
    this.font = font;
  }

  public Point2D getOrigin() {
    return origin;
  }

  public void setOrigin(Point2D origin) {
    this.origin = origin;
  }

  public String getText() {
    return text;
  }

  public void setText(String str) {
    text = str;
    outline = null;
  }

  public Paint getPaint() {
      return paint;
  }

  public void setPaint(Paint p) {
      paint = p;
  }

  public AffineTransform getTransform() {
    return transform;
  }

  public void setTransform(AffineTransform transform) {
    this.transform = transform;
  }
}
