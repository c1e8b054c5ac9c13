/*
 * Saves a PointsOwner's point array as a "points" child with one "point" child per entry, stored
 * in its value attribute, and restores it in readFrom. postLoad does nothing.
 */
package app.diagram.serial;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram.DiagramElement;
import app.nodes.PointsOwner;
import app.xmi.UmlXmiNames;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

public class PointsHandler2 implements UmlXmiNames, WriteCodec
{
  public void writeTo(DiagramElement node, XmlElement definition, ExportContext diagram)
  {
    PointsOwner     current = (PointsOwner) node;
    Point[]         points  = current.getPoints();
    // A null or empty array writes no "points" child, so on reading, this handler sets no points
    // for that element.
    int             howMany = points == null ? 0 : points.length;

    if (howMany > 0)
    {
      XmlElement space = definition.addChild("points");

      for (int i = 0; i < howMany; i++)
      {
        XmlElement element = space.addChild("point");

          element.setPoint("value", points[i]);
      }
    }
  }

  public void readFrom(DiagramElement node, XmlElement element, DiagramContext diagram, DiagramElementBuilder visited)
  {
    PointsOwner    current  = (PointsOwner) node;
    XmlElement     points   = element.getChild("points", 0);

    if (points != null)
    {
      Collection      pointList = new ArrayList();
      Iterator        iterator  = points.childrenNamed("point");

      while (iterator.hasNext())
      {
        // Entries without a readable value are skipped rather than kept as null.
        Point point = ((XmlElement) iterator.next()).getPoint("value", (Point) null);

        if (point != null)
          pointList.add(point);
      }

      // setPoints is called only when at least one point was read. An empty or all-invalid
      // "points" child therefore keeps whatever points the owner already has.
      if (pointList.size() > 0)
      {
        Point[] elements = new Point[pointList.size()];

        pointList.toArray(elements);

        current.setPoints(elements);
      }
    }
  }

  @Override
  public void postLoad(DiagramElement target, DiagramContext context, XmlElement element)
  {
  }
}
