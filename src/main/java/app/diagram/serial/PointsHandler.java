/*
 * Saves a point container's points as point children, each with a single value attribute, and
 * reads them back as a whole new array. The XmlElement point setter and getter convert a Point to
 * and from the attribute text. afterImport does nothing.
 */
package app.diagram.serial;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram.DiagramElement;
import app.shapes.PointContainer;
import app.xmi.UmlXmiNames;
import app.xmi.export.ExportContext;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xml.XmlElement;

/**
 * Import/Export of Points.
 */
public class PointsHandler implements UmlXmiNames, WriteCodec
{
    public void exportEntry(DiagramElement diaElement, XmlElement parent, ExportContext exportContext)
    {
        PointContainer container = (PointContainer)diaElement;
        Point[] items = container.getPoints();

        // A null array is treated as empty, and then no points element is written.
        int length = items == null ? 0 : items.length;
        if (length > 0)
        {
            XmlElement pointsContainer = parent.addChild("points");

            for (int i = 0; i < length; i++)
            {
                Point nextPoint = items[i];
                XmlElement point = pointsContainer.addChild("point");
                point.setAttribute("value", nextPoint);
            }
        }

    }

    public void importEntry(DiagramElement diaElement, XmlElement parent, DiagramContext context, DiagramElementBuilder builder)
    {
        PointContainer container = (PointContainer)diaElement;
        XmlElement points = parent.getChild("points", 0);
        if (points != null)
        {
            Collection resultPoints = new ArrayList();

            Iterator it = points.getChildren("point");
            while (it.hasNext())
            {
                XmlElement point = (XmlElement)it.next();
                // A point child for which the getter returns null, for example one with no value
                // attribute, is dropped; three children with one missing value give a two-point
                // array.
                Point value = point.getAttribute("value", (Point)null);
                if (value != null)
                {
                    resultPoints.add(value);
                }

            }

            // If no point is read, the container keeps its existing points instead of receiving an
            // empty array.
            if (resultPoints.size() > 0)
            {
                Point[] foundPoints = new Point[resultPoints.size()];
                resultPoints.toArray(foundPoints);
                container.setPoints(foundPoints);
            }
        }
    }

    public void afterImport(DiagramElement diaElement, DiagramContext context, XmlElement parent)
    {
    }

}
