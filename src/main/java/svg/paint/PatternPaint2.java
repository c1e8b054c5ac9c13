/*
 * Turns a pattern element into a tiled image paint. The constructor works on a deep copy of the
 * element in a fixed order. It stores the viewBox numbers as extra attributes and resolves the
 * tile rectangle against the root viewBox or the parent shape's bounding box. It folds unit and
 * pattern transforms into the transform attribute, then builds a GroupElement from a further copy
 * with the pattern-only attributes stripped. renderTile draws that group into an ARGB image
 * wrapped in an ImagePaint, and the Paint methods delegate to that tile.
 */
package svg.paint;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

import svg.shading.ImagePaint;

public class PatternPaint2 extends SvgElement implements Paint {
  /**
   * Image paint that createContext, getTransparency and transformTile delegate to; null until
   * renderTile runs or the three-argument constructor supplies it.
   */
  private ImagePaint tile = null;

  /**
   * Tile rectangle in user units; computeTileBounds keeps its width and height at 1 or more, and
   * buildContent reads its height to scale viewBox content.
   */
  private Rectangle2D tileBounds = null;

  /**
   * Drawable copy of the pattern's children that renderTile and render paint into the tile image.
   */
  private GroupElement content = null;

  // ////////////////////////////////////////////////////////////
  // Constructors
  // ///////////////////////////////////////////////////////////

  public PatternPaint2(Element e, SvgShape parent) {
    super(e, parent);
    // The rewrites below go onto this copy, so the caller's DOM node keeps its original
    // attributes.
    e = (Element) e.cloneNode(true);
    // Order matters: buildContent reads the viewBox attributes written here and the tileBounds set
    // by computeTileBounds, and renderTile needs the content built last.
    parseViewBox(e);

    computeTileBounds(e);
    applyContentUnits(e);
    applyPatternTransform(e);
    buildContent(e);
    renderTile();
  }

  /**
   * Leaves tile, tileBounds and content null, so the setters must be used before renderTile or any
   * Paint method.
   */
  public PatternPaint2(SvgShape parent) {
    super(parent);
  }

  public PatternPaint2(SvgShape parent, ImagePaint tile, Rectangle2D tileBounds, GroupElement content) {
    super(parent);
    this.tile = tile;
    this.tileBounds = tileBounds;
    this.content = content;
  }

  // ////////////////////////////////////////////////////////////
  // Loading
  // ///////////////////////////////////////////////////////////
  private void applyPatternTransform(Element e) {
    if (e.getAttribute("patternTransform") == "") {
      return;
    }
    String patternTransformString = e.getAttribute("patternTransform");
    String elementTransformString = e.getAttribute("transform");
    // Prepends patternTransform to any existing transform list in the combined attribute.
    e.setAttribute("transform", patternTransformString + elementTransformString);
  }

  private void parseViewBox(Element e) {
    if (e.getAttribute("viewBox").isEmpty()) {
      return;
    }
    // The pattern matches runs of digits, dots, minus signs and exponent letters, so spaces and
    // commas both separate numbers; "0,0 10 20" gives x=0, y=0, width=10, height=20.
    String attributeRegex = "([0-9\\.\\-eE]+)";
    Pattern attributePattern = Pattern.compile(attributeRegex);
    String viewBoxString = e.getAttribute("viewBox");
    Matcher viewBoxMatcher = attributePattern.matcher(viewBoxString);
    double[] values = new double[4];
    for (int i = 0; i < values.length; i++) {
      viewBoxMatcher.find();
      values[i] = Double.parseDouble(viewBoxMatcher.group(1));
    }
    double x = values[0];
    double y = values[1];
    double width = values[2];
    double height = values[3];

    // Stored as attributes so buildContent can read them back from its own clone of the element.
    e.setAttribute("viewBoxX", x + "");
    e.setAttribute("viewBoxY", y + "");
    e.setAttribute("viewBoxWidth", width + "");
    e.setAttribute("viewBoxHeight", height + "");
  }

  private void computeTileBounds(Element e) {
    // One flag per x, y, width and height, left true only when that attribute contains '%'.
    boolean[] tf = new boolean[] { true, true, true, true };
    double x = 0.0;
    double y = 0.0;
    double width = 0.0;
    double height = 0.0;

    String xString = e.getAttribute("x");
    if (xString.indexOf('%') == -1) {
      tf[0] = false;
    }

    String yString = e.getAttribute("y");
    if (yString.indexOf('%') == -1) {
      tf[1] = false;
    }

    String widthString = e.getAttribute("width");
    if (widthString.indexOf('%') == -1) {
      tf[2] = false;
    }

    String heightString = e.getAttribute("height");
    if (heightString.indexOf('%') == -1) {
      tf[3] = false;
    }

    // In user space a percentage is a share of the root viewBox and a plain number is used as
    // given; x="25%" on a viewBox at x=0 and 200 wide gives 50.
    if (e.getAttribute("patternUnits").equals("userSpaceOnUse")) {
      Rectangle2D bounds = super.getRoot().getViewBox();

      // With no bounds all four values stay 0, so the tile falls back to a 1 by 1 rectangle at the
      // origin.
      if (bounds != null) {
        if (e.getAttribute("x") != "") {
          if (tf[0] == true) {
            x = Double.parseDouble(e.getAttribute("x").trim().replaceAll("%", "")) / 100 * bounds.getWidth() + bounds.getX();
          } else {
            x = Double.parseDouble(e.getAttribute("x").trim());
          }
        }

        if (e.getAttribute("y") != "") {
          if (tf[1] == true) {
            y = Double.parseDouble(e.getAttribute("y").trim().replaceAll("%", "")) / 100 * bounds.getHeight() + bounds.getY();
          } else {
            y = Double.parseDouble(e.getAttribute("y").trim());
          }
        }

        if (e.getAttribute("width") != "") {
          if (tf[2] == true) {
            width = Double.parseDouble(e.getAttribute("width").trim().replaceAll("%", "")) / 100 * bounds.getWidth();
          } else {
            width = Double.parseDouble(e.getAttribute("width").trim());
          }
        }

        if (e.getAttribute("height") != "") {
          if (tf[3] == true) {
            height = Double.parseDouble(e.getAttribute("height").trim().replaceAll("%", "")) / 100 * bounds.getHeight();
          } else {
            height = Double.parseDouble(e.getAttribute("height").trim());
          }
        }
      }
    } else {
      // Otherwise a plain number is a fraction of the parent's bounding box and a percentage is
      // hundredths of it. For a box at x=10 and 80 wide, x="0.25" gives 30 and width="50%" gives
      // 40. The parent must be an ExecResult.
      ExecResult shape = (ExecResult) super.getParent();
      Rectangle2D bounds = shape.getBoundingBox();

      if (bounds != null) {
        if (e.getAttribute("x") != "") {
          if (tf[0] == true) {
            x = Double.parseDouble(e.getAttribute("x").trim().replaceAll("%", "")) / 100 * bounds.getWidth() + bounds.getX();
          } else {
            x = Double.parseDouble(e.getAttribute("x").trim()) * bounds.getWidth() + bounds.getX();
          }
        }

        if (e.getAttribute("y") != "") {
          if (tf[1] == true) {
            y = Double.parseDouble(e.getAttribute("y").trim().replaceAll("%", "")) / 100 * bounds.getHeight() + bounds.getY();
          } else {
            y = Double.parseDouble(e.getAttribute("y").trim()) * bounds.getHeight() + bounds.getY();
          }
        }

        if (e.getAttribute("width") != "") {
          if (tf[2] == true) {
            width = Double.parseDouble(e.getAttribute("width").trim().replaceAll("%", "")) / 100 * bounds.getWidth();
          } else {
            width = Double.parseDouble(e.getAttribute("width").trim()) * bounds.getWidth();
          }
        }

        if (e.getAttribute("height") != "") {
          if (tf[3] == true) {
            height = Double.parseDouble(e.getAttribute("height").trim().replaceAll("%", "")) / 100 * bounds.getHeight();
          } else {
            height = Double.parseDouble(e.getAttribute("height").trim()) * bounds.getHeight();
          }
        }
      }
    }

    // Missing, zero or tiny sizes become 1, so the tile image is always at least one pixel.
    if (width < 1) {
      width = 1;
    }

    if (height < 1) {
      height = 1;
    }

    tileBounds = new Rectangle2D.Double(x, y, width, height);
  }

  /**
   * Applies only without a viewBox and with objectBoundingBox content units. Prepending
   * scale(width,height) stretches content drawn in 0 to 1 units to the box, so a box of 80 by 40
   * prepends "scale(80.0,40.0) ".
   */
  private void applyContentUnits(Element e) {
    if (!e.getAttribute("viewBox").isEmpty()) {
      return;
    }
    if (!e.getAttribute("patternContentUnits").equals("objectBoundingBox")) {
      return;
    }
    ExecResult shape = (ExecResult) super.getParent();
    Rectangle2D bounds = shape.getBoundingBox();
    if (bounds == null) {
      return;
    }
    double boundsWidth = bounds.getWidth();
    double boundsHeight = bounds.getHeight();
    double boundsX = bounds.getX();
    boundsX = -boundsX;
    String scale = "scale(" + boundsWidth + "," + boundsHeight + ") ";
    String translate = "translate(" + boundsX + "," + boundsX + ") ";
    e.setAttribute("transform", scale + e.getAttribute("transform"));
    e.setAttribute("translate", translate + e.getAttribute("transform"));
  }

  private void buildContent(Element e) {
    // Works on another clone, so removing attributes here leaves the constructor's copy intact.
    e = (Element) e.cloneNode(true);
    // Strips tile position, size, styling and pattern-unit attributes so the GroupElement does not
    // apply them a second time.
    if (e.hasAttribute("x")) {
      e.removeAttribute("x");
    }
    if (e.hasAttribute("y")) {
      e.removeAttribute("y");
    }
    if (e.hasAttribute("width")) {
      e.removeAttribute("width");
    }
    if (e.hasAttribute("height")) {
      e.removeAttribute("height");
    }
    if (e.hasAttribute("class")) {
      e.removeAttribute("class");
    }
    if (e.hasAttribute("style")) {
      e.removeAttribute("style");
    }
    if (e.hasAttribute("patternTransform")) {
      e.removeAttribute("patternTransform");
    }
    if (e.hasAttribute("patternUnits")) {
      e.removeAttribute("patternUnits");
    }
    if (e.hasAttribute("patternContentUnits")) {
      e.removeAttribute("patternContentUnits");
    }
    // Prepends a translate by the negative viewBox origin, then a uniform scale of tile height
    // over viewBox height. For viewBox "10 20 50 100" and a tile 200 high, this gives "scale(2.0)
    // translate(-10.0,-20.0) " before the old transform.
    if (!e.getAttribute("viewBox").isEmpty()) {
      String transform = e.getAttribute("transform");
      double x = Double.parseDouble(e.getAttribute("viewBoxX"));
      x = -x;
      double y = Double.parseDouble(e.getAttribute("viewBoxY"));
      y = -y;
      String translate = "translate(" + x + "," + y + ") ";
      transform = translate + transform;
      double scaleFactor = tileBounds.getHeight() / Double.parseDouble(e.getAttribute("viewBoxHeight"));
      String scale = "scale(" + scaleFactor + ") ";
      transform = scale + transform;
      e.setAttribute("transform", transform);
    }

    // fill patterns take the Visio colours, foreground and background swapped
    if (e.getAttribute("useType").equals("fill")) {
      if (e.hasAttribute("v:foreground")) {
        e.setAttribute("visioBackground", e.getAttribute("v:foreground"));
      }
      if (e.hasAttribute("v:background")) {
        e.setAttribute("visioForeground", e.getAttribute("v:background"));
      }
    }

    // This paint becomes the group's parent.
    this.content = new GroupElement(e, this);

  }

  public void renderTile() {
    // The image is ceil(width) by ceil(height) pixels with a minimum of 1, so a 10.2 by 3 tile
    // gives an 11 by 3 image. Content is drawn at the image origin, and the tile's x and y only
    // position the ImagePaint.
    Rectangle2D bounds2D = new GeneralPath(tileBounds).getBounds2D();
    double width = bounds2D.getWidth();
    double height = bounds2D.getHeight();
    int graphicsWidth = (int) Math.ceil(width);
    int graphicsHeight = (int) Math.ceil(height);
    graphicsWidth = (graphicsWidth < 1) ? 1 : graphicsWidth;
    graphicsHeight = (graphicsHeight < 1) ? 1 : graphicsHeight;
    BufferedImage image = new BufferedImage(graphicsWidth, graphicsHeight, BufferedImage.TYPE_INT_ARGB);
    Graphics2D graphics2d = image.createGraphics();
    content.draw(graphics2d, null);
    graphics2d.dispose();
    this.tile = new ImagePaint(image, bounds2D);
  }

  public void render(ShapeProperties sp) {
    // Redraws into the tile's existing image, so the ImagePaint shows the new content without
    // being replaced; renderTile or a supplied tile must come first.
    BufferedImage image = tile.getImage();
    Graphics2D graphics2d = image.createGraphics();
    // Wipes the previous drawing so old pixels do not show through the new content.
    graphics2d.clearRect(0, 0, image.getWidth(), image.getHeight());
    if (sp != null) {
      // draw the content without the referencing shape's colour settings, then restore them
      Color c = sp.getColor();
      float o = sp.getOpacity();
      int s = sp.getStrokeWidth();
      sp.setColor(null);
      sp.setStrokeWidth(-1);
      sp.setOpacity(-1.0f);
      content.draw(graphics2d, sp);
      sp.setColor(c);
      sp.setOpacity(o);
      sp.setStrokeWidth(s);
    } else {
      content.draw(graphics2d, null);
    }
    graphics2d.dispose();

  }

  public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
    // Requires a tile; the shading of every fill comes from the ImagePaint.
    return tile.createContext(cm, deviceBounds, userBounds, xform, hints);
  }

  public int getTransparency() {
    return tile.getTransparency();
  }

  public void transformTile(AffineTransform at) {
    // Replaces the tile paint's transform rather than combining it with the current one.
    tile.setTransform(at);
  }

  public GroupElement getContent() {
    return content;
  }

  public Rectangle2D getTileBounds() {
    return tileBounds;
  }

  public ImagePaint getTile() {
    return tile;
  }

  public void setContent(GroupElement content) {
    // Does not redraw; call renderTile afterwards for the tile to show the new content.
    this.content = content;
  }

  public void setTileBounds(Rectangle2D tileBounds) {
    // Does not resize the tile; renderTile must run again to rebuild the image at the new size.
    this.tileBounds = tileBounds;
  }

}
