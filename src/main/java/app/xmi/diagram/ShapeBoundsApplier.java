/*
 * Sets the bounds of imported shape views from their stored geometry and then applies their
 * properties through PropertyApplier. readGeometry parses the geometry text into a Rectangle and
 * is also used by LinkLayoutApplier for label and tree bounds. Only visitView does work; the link
 * and relation callbacks are empty.
 */
package app.xmi.diagram;

import java.awt.Rectangle;
import java.util.Iterator;

import app.diagram.DiagramElement;
import app.xmi.UmlXmiNames;
import app.xmi.ModelXmiNames;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.LinkVisitor;
import app.xml.XmlElement;
import xmi.diagram2.ModelDiagramImporter;
import app.melvobex.XmiFormatUtils;

public class ShapeBoundsApplier implements UmlXmiNames, ModelXmiNames, LinkVisitor {

  /**
   * @see LinkVisitor#visitView
   */
  public void visitView(XmlElement xObject, DiagramElement dObject, DiagramContext context, DiagramElementBuilder builder) {
    // The element's current bounds are passed as the preference, supplying any value readGeometry
    // cannot parse.
    Rectangle rect = readGeometry(xObject, new Rectangle(dObject.getX(), dObject.getY(), dObject.getWidth(), dObject.getHeight()));

    if (rect != null) {
      String elemClass = xObject.getAttribute("elementClass", (String)null);
      if ("SequenceLifeline".equals(elemClass)) {
        // add the height of the lifeline's line
        XmlElement mdOwnedViews = xObject.getChild("mdOwnedViews", 0);
        if (mdOwnedViews != null) {
          Iterator iterator = mdOwnedViews.allChildren();
          while (iterator != null && iterator.hasNext()) {
            XmlElement prop = (XmlElement)iterator.next();
            String elementClass = prop.getAttribute("elementClass", (String)null);
            if ("LifeLineLine".equals(elementClass)) {
              Rectangle load = readGeometry(prop, new Rectangle(0, 0, 0, 0));
              if (load != null) {
                rect.height += load.height;
              }
              // Setting the iterator to null ends the loop after the first LifeLineLine child,
              // whether or not it had geometry.
              iterator = null;
            }
          }
        }
      }
      // Bounds change only when the view has geometry; properties below are applied in either
      // case.
      dObject.setBounds(rect.x, rect.y, rect.width, rect.height);
    }
    PropertyApplier.applyProperties(xObject, dObject, (ModelDiagramImporter)builder);
  }
  
  /**
   * Expects x, y, width and height separated by commas; each value that cannot be read takes the
   * matching field of preference, which is only read, never changed. Returns null when elem has no
   * geometry child.
   */
  public static Rectangle readGeometry(XmlElement elem, Rectangle preference) {
    String geoString = XmiFormatUtils.childText(elem, "geometry");
    if (geoString != null) {
      StringBuffer readBuf = new StringBuffer(geoString);
      int x = XmiFormatUtils.parseIntOr(XmiFormatUtils.readToken(readBuf, ","), preference.x);
      int y = XmiFormatUtils.parseIntOr(XmiFormatUtils.readToken(readBuf, ","), preference.y);
      int width = XmiFormatUtils.parseIntOr(XmiFormatUtils.readToken(readBuf, ","), preference.width);
      int height = XmiFormatUtils.parseIntOr(XmiFormatUtils.readToken(readBuf, ","), preference.height);
      // A negative size is folded into the position and clamped: x 100 with width -30 becomes x
      // 70, width 0.
      if (width < 0) {
        x = x + width;
        width = 0;
      }
      if (height < 0) {
        y = y + height;
        height = 0;
      }
      return new Rectangle(x, y, width, height);
    }
    return null;
  }

  public void visitLink(XmlElement xObject, XmlElement elem, DiagramElement dObject, DiagramContext context, DiagramElementBuilder builder) {
  }

  public void visitRelation(
      XmlElement xObject, XmlElement elem, DiagramElement dObject, DiagramContext context, DiagramElementBuilder builder) {
    
  }

}
