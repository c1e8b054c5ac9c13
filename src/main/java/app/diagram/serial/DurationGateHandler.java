/*
 * Stores a node's duration layout as a "durationConstraint" child holding orientation, relative
 * position and optional bounds. postLoad restores it, together with gate shape ids taken from
 * "gateShapes"; readFrom does nothing.
 */
package app.diagram.serial;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram.DiagramElement;
import app.shape.ShapeLayout;
import app.layout.ShapeLayoutHolder;
import app.xmi.UmlXmiNames;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

public class DurationGateHandler implements UmlXmiNames, WriteCodec
{
  public void writeTo(DiagramElement node, XmlElement element, ExportContext parent)
  {
    // The result is null-checked, and when there is no layout nothing is written.
    ShapeLayout layout = ((ShapeLayoutHolder) node).getDurationLayout(false);

    if (layout != null)
    {
      XmlElement children = element.addChild("durationConstraint");

      children.setInt("orientation",layout.getOrientation());
      children.setInt("relativePosition",layout.getRelativePosition());

      Rectangle bounds = layout.getBounds();

      // Bounds are optional, so a missing rectangle leaves x, y, width and height out of the XML.
      if (bounds != null)
      {
        children.setInt("x",bounds.x);
        children.setInt("y",bounds.y);
        children.setInt("width",bounds.width);
        children.setInt("height",bounds.height);
      }
    }
  }

  @Override
  public void readFrom(DiagramElement target, XmlElement element, DiagramContext context, DiagramElementBuilder visited)
  {
  }

  public void postLoad(DiagramElement target, DiagramContext context, XmlElement element)
  {
    // Each child of "gateShapes" contributes its idref, and children without one are skipped. Ids
    // are set whenever at least one child exists, even if that leaves an empty array.
    XmlElement gateShapes = element.getChild("gateShapes", 0);

    if (gateShapes != null)
    {
      Iterator shapes = gateShapes.childIterator();

      if (shapes != null && shapes.hasNext())
      {
        Collection keyList = new ArrayList();

        while (shapes.hasNext())
        {
          String idValue = ((XmlElement) shapes.next()).getString("idref", (String) null);

          if (idValue != null)
            keyList.add(idValue);
        }

        String[] keys = new String[keyList.size()];

        keyList.toArray(keys);

        ((ShapeLayoutHolder) target).setGateShapeIds(keys);
      }
    }

    XmlElement constraint = element.getChild("durationConstraint", 0);

    if (constraint != null)
    {
      ShapeLayout layout = ((ShapeLayoutHolder) target).getDurationLayout(true);

      // Each attribute falls back to the layout's current value, so missing attributes leave that
      // field unchanged.
      layout.setOrientation(constraint.getInt("orientation",layout.getOrientation()));
      layout.setRelativePosition(constraint.getInt("relativePosition", layout.getRelativePosition()));

      Rectangle bounds = layout.getBounds();

      // A layout without bounds starts from an empty rectangle, so a constraint holding only width
      // 40 yields bounds (0, 0, 40, 0).
      if (bounds == null)
        bounds = new Rectangle();

      bounds.x = constraint.getInt("x",bounds.x);
      bounds.y = constraint.getInt("y",bounds.y);
      bounds.width = constraint.getInt("width",bounds.width);
      bounds.height = constraint.getInt("height",bounds.height);

      layout.setBounds(bounds);
    }
  }
}
