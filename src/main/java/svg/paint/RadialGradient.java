/*
 * Builds a radial gradient shader from a gradient element. The constructor creates the shading
 * object, loads stops and transform through GradientNode, resolves the geometry and then loads
 * spread. applyRadialGeometry parses cx, cy, r, fx and fy with parseLength and resolves them
 * against the root viewBox or the parent's bounding box. When the horizontal and vertical radius
 * differ, it adds a vertical scale to the shader transform. getAverageColor reduces the stop
 * colours to one solid colour.
 */
package svg.paint;

import java.awt.Color;
import java.awt.Paint;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;

import org.w3c.dom.Element;

import app.util.Logger;

public class RadialGradient extends GradientNode {

  public RadialGradient(SvgRoot root, Element source, SvgShape parent) {
    super(root, source, parent);
    this.shader = new svg.shading.RadialGradient();
    loadStops(source);
    loadTransform(source);
    // Must follow loadTransform, because it combines its own scale with the shader's existing
    // transform.
    applyRadialGeometry(source);
    loadSpread(source);
  }

  public RadialGradient(SvgShape parent) {
    super(parent);
  }

  public RadialGradient(SvgShape parent, svg.shading.RadialGradient gradient) {
    super(parent, gradient);
  }

  private void applyRadialGeometry(Element element) {
    boolean userSpace = element.getAttribute("gradientUnits").trim().equals("userSpaceOnUse");
    double cx = 0.0;
    double cy = 0.0;
    double r = 0.0;
    double fx = 0.0;
    double fy = 0.0;
    boolean cxIsPercent = false;
    boolean cyIsPercent = false;
    boolean rIsPercent = false;
    boolean fxIsPercent = false;
    boolean fyIsPercent = false;
    // Both arrays use the index order cx, cy, r, fx, fy.
    double[] coords = new double[5];
    boolean[] toggles = new boolean[5];
    boolean success = true;

    // missing cx, cy and r default to 50%, a missing focus to the centre
    success = parseLength(element, "cx", coords, 0, toggles, 0);
    if (!success) {
      coords[0] = 50;
      toggles[0] = true;
    }
    success = parseLength(element, "cy", coords, 1, toggles, 1);
    if (!success) {
      coords[1] = 50;
      toggles[1] = true;
    }
    success = parseLength(element, "r", coords, 2, toggles, 2);
    if (!success) {
      coords[2] = 50;
      toggles[2] = true;
    }
    success = parseLength(element, "fx", coords, 3, toggles, 3);
    if (!success) {
      // The focus copies the centre's raw value and percent flag before resolution, so both
      // convert in the same way.
      coords[3] = coords[0];
      toggles[3] = toggles[0];
    }
    success = parseLength(element, "fy", coords, 4, toggles, 4);
    if (!success) {
      coords[4] = coords[1];
      toggles[4] = toggles[1];
    }

    Rectangle2D rect = null;
    if (userSpace) {
      rect = super.getRoot().getViewBox();
    } else {
      ExecResult parentShape = (ExecResult) super.getParent();
      rect = parentShape.getBoundingBox();
    }

    // Without a reference rectangle the shader keeps its default centre, radius and focus.
    if (rect == null) {
      Logger.error("SVGRadialGradient rect null ");
      return;
    }

    double rx = rect.getX();
    double ry = rect.getY();
    double rw = rect.getWidth();
    double rh = rect.getHeight();
    cx = coords[0];
    cy = coords[1];
    r = coords[2];
    fx = coords[3];
    fy = coords[4];
    cxIsPercent = toggles[0];
    cyIsPercent = toggles[1];
    rIsPercent = toggles[2];
    fxIsPercent = toggles[3];
    fyIsPercent = toggles[4];

    // dx and dy differ only when r is scaled by a non-square rectangle; r="50%" on a 200 by 100
    // box gives dx=100 and dy=50.
    double dx = r;
    double dy = r;

    if (userSpace) {
      if (cxIsPercent == true) {
        cx = (cx / 100.0) * rw + rx;
      }
      if (cyIsPercent == true) {
        cy = (cy / 100.0) * rh + ry;
      }
      if (rIsPercent == true) {
        dx = (r / 100.0) * rw;
        dy = (r / 100.0) * rh;
      }
      if (fxIsPercent == true) {
        fx = (fx / 100.0) * rw + rx;
      }
      if (fyIsPercent == true) {
        fy = (fy / 100.0) * rh + ry;
      }
    } else {
      if (cxIsPercent == true) {
        cx = (cx / 100.0) * rw + rx;
      } else {
        // In bounding-box units a plain number is a fraction, so cx=0.5 on a box at x=10 and 80
        // wide gives 50.
        cx = cx * rw + rx;
      }
      if (cyIsPercent == true) {
        cy = (cy / 100.0) * rh + ry;
      } else {
        cy = cy * rh + ry;
      }
      if (rIsPercent == true) {
        dx = (r / 100.0) * rw;
        dy = (r / 100.0) * rh;
      } else {
        dx = r * rw;
        dy = r * rh;
      }
      if (fxIsPercent == true) {
        fx = (fx / 100.0) * rw + rx;
      } else {
        fx = fx * rw + rx;
      }
      if (fyIsPercent == true) {
        fy = (fy / 100.0) * rh + ry;
      } else {
        fy = fy * rh + ry;
      }
    }

    svg.shading.RadialGradient gradient = (svg.shading.RadialGradient) shader;
    r = dx;
    if (dx != dy) {
      // elliptical gradient: stretch a circular one vertically and map the points back
      double yScale = dy / dx;
      AffineTransform at = new AffineTransform();
      at.translate(rx, ry);
      at.scale(1, yScale);
      at.translate(-rx, -ry);
      AffineTransform currentTransform = gradient.getTransform();
      if (currentTransform != null) {
        at.concatenate(currentTransform);
      }
      gradient.setTransform(at);
      double[] pts = new double[4];
      pts[0] = cx;
      pts[1] = cy;
      pts[2] = fx;
      pts[3] = fy;
      try {
        at.inverseTransform(pts, 0, pts, 0, 2);
        cx = pts[0];
        cy = pts[1];
        fx = pts[2];
        fy = pts[3];
      } catch (NoninvertibleTransformException e1) {
        // The points then stay in their resolved, unmapped form.
        Logger.logException(e1);
      }
    }

    gradient.setCenter(cx, cy);
    gradient.setRadius(r);
    gradient.setFocus(fx, fy);
  }

  /**
   * Returns false for an empty or unparsable value and leaves both arrays untouched. Otherwise it
   * strips one trailing '%' and records the number and percent flag, so "25%" stores 25 and true.
   */
  private boolean parseLength(Element e, String name, double[] coords, int coordIndex, boolean[] toggles, int toggleIndex) {
    String lengthString = e.getAttribute(name);
    if (lengthString.equals("")) {
      return false;
    }
    try {
      boolean isPercent = false;
      if (lengthString.endsWith("%")) {
        isPercent = true;
        lengthString = lengthString.substring(0, lengthString.length() - 1);
      }
      double length = Double.parseDouble(lengthString);
      coords[coordIndex] = length;
      toggles[toggleIndex] = isPercent;
    } catch (NumberFormatException e1) {
      return false;
    }
    return true;
  }

  /**
   * This method computes the nominal average color of the set of stops. It takes each stop color (ignoring opacity)
   * and adds up the rgb component. At the end, each component is divided by the number of stops.
   */
  public Paint getAverageColor() {
    int r = 0;
    int g = 0;
    int b = 0;
    int divisor = 1;
    svg.shading.RadialGradient gradient = (svg.shading.RadialGradient) shader;
    Color[] colors = gradient.getColors();
    if (colors != null) {
      int length = colors.length;
      for (Color color : colors) {
        r += color.getRed();
        g += color.getGreen();
        b += color.getBlue();
      }
      // An empty stop array still divides by 1, giving black; red and blue stops give (127, 0,
      // 127) through integer division.
      divisor = Math.max(length, 1);
    }
    return new Color(r / divisor, g / divisor, b / divisor);
  }
}
