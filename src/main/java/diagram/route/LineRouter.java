/*
 * Imports connectors whose ends and bends come from guiLineLink attributes and guiLineLinkWaypoint
 * children of the XML node, falling back to the inherited exporter logic when those are absent.
 * getFromElementId and getToElementId pick the begin or end attribute, swapping them for
 * dependency, realization and actor elements. parseGeometryPoints calls readWaypoints, which first
 * needs an anchor element from resolveAnchors and then reads the pos child of each waypoint.
 * pointAlongPolyline builds a Polyline and uses a SegmentCursor to find a point offset from it.
 */
package diagram.route;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.xmi.DiagramMarker;
import app.shapes.Actor;
import app.model.Dependency;
import app.connector.Realization;
import app.xml.XmlElement;
import app.diagram12.ConnectorXmiExporter;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import v.layout.DiagramView;

public class LineRouter extends ConnectorXmiExporter implements DiagramMarker
{
  /**
   * Dependencies, realizations and actors read their line ends swapped.
   */
  private static boolean isLineEndType(DiagramElement element,
    DiagramElementBuilder handler, DiagramContext context)
  {
    // Handler and context are not consulted; the element's type alone decides.
    if( element instanceof Dependency ||
        element instanceof Realization ||
        element instanceof Actor )
      return true;

    return false;
  }

  @Override
  protected String getFromElementId(DiagramElementBuilder handler,
    DiagramElement element, DiagramContext context)
  {
    String attrName;
    if(isLineEndType(element, handler, context))
      attrName = "guiLineLink_LineEnd";
    else
      attrName = "guiLineLink_LineBegin";
    // A missing attribute yields null, which sends the lookup to the superclass; getToElementId
    // falls back the same way.
    String id = handler.getNode().getAttribute(attrName, null);
    return id != null ? id : super.getFromElementId(
      handler, element, context);
  }

  @Override
  protected String getToElementId(DiagramElementBuilder handler,
    DiagramElement element, DiagramContext context)
  {
    String attrName;
    if(isLineEndType(element, handler, context))
      attrName = "guiLineLink_LineBegin";
    else
      attrName = "guiLineLink_LineEnd";
    String id = handler.getNode().getAttribute(attrName, null);
    return id != null ? id : super.getToElementId(
      handler, element, context);
  }

  @Override
  protected Point[] parseGeometryPoints(DiagramElementBuilder handler,
    Connector element, XmlElement node, DiagramContext context)
  {
    // The parameter is already typed Connector, so this check only rules out null; handler is cast
    // to DiagramView, so the builder must be one.
    if(element instanceof Connector)
    {
      Point[] waypoints = readWaypoints(
        element, node, (DiagramView)handler, context);
      // Null, returned when there is no anchor element, falls back to superclass parsing; an empty
      // array is returned as it is.
      if(waypoints != null)
        return waypoints;
    }
    return super.parseGeometryPoints(handler, element, node, context);
  }

  /**
   * Retrieves the source/target pair and the anchor geometry of the end
   * selected by the direction.
   * @param conn The connector.
   * @param reversed True if the connector was reversed.
   * @return The AnchorInfo assembled, or null without an anchor element.
   */
  private static AnchorInfo resolveAnchors(Connector conn,
    boolean reversed)
  {
    // The source element.
    DiagramElement first = conn.getSourceNode();
    if(first == null)
      first = conn.getSourceElement();

    // alpha is the source end normally and the target end when reversed; first and second stay
    // source and target either way.
    DiagramElement alpha = reversed ? null : first;

    // The target element.
    DiagramElement second = conn.getTargetNode();
    if(second == null)
      second = conn.getTargetElement();

    if(reversed)
      alpha = second;

    if(alpha != null)
    {
      int alphaWidth = alpha.getWidth();
      int alphaHeight = alpha.getHeight();
      // A zero size defaults to 80 by 40, e.g. a node at (10,20) with no size gets center (50,40)
      // and bounds (10,20,80,40).
      if(alphaWidth == 0)
        alphaWidth = 80;
      if(alphaHeight == 0)
        alphaHeight = 40;
      Point position = new Point(
        alpha.getX() + (alphaWidth / 2),
        alpha.getY() + (alphaHeight / 2));
      Rectangle bounds = new Rectangle(
        alpha.getX(),
        alpha.getY(), alphaWidth, alphaHeight);
      return new AnchorInfo(position, bounds, first, second);
    }
    return null;
  }

  public static Point[] readWaypoints(Connector element, XmlElement node,
    DiagramView handler, DiagramContext context)
  {
    AnchorInfo anchors = resolveAnchors(element,
      handler.isReversed(element, handler, context));
    if(anchors != null)
    {
      Collection<Point> points = new ArrayList<Point>();
      // Both offsets stay zero, so each point is added exactly as read.
      int offsetX = 0, offsetY = 0;
      Iterator iter = node.getChildrenNamed("guiLineLinkWaypoint");
      XmlElement guiLineLinkWaypoint;
      XmlElement child;
      while(iter.hasNext())
      {
        guiLineLinkWaypoint = (XmlElement)iter.next();
        // A waypoint without a pos child is skipped, and a missing X or Y reads as 0.
        child = guiLineLinkWaypoint.getChild("pos", 0);
        if(child != null)
        {
          int x = child.getIntAttribute("X", 0);
          int y = child.getIntAttribute("Y", 0);
          points.add(new Point(x + offsetX, y + offsetY));
        }
      }

      Point[] pts = new Point[points.size()];
      points.toArray(pts);
      return pts;
    }
    return null;
  }

  public static Point pointAlongPolyline(Point[] points, double proportion,
    int dist, int bias, boolean reverse)
  {
    Polyline chain = new Polyline(points);
    SegmentCursor refs = chain.locate(proportion);
    // Returns null when there are fewer than two points or the proportion reaches the end (e.g.
    // 1.0), since locate then finds no segment.
    return refs != null ? refs.offsetPoint(dist, bias, reverse) :
      null;
  }

  /**
  * Sets the connector's bounds to enclose its waypoints with a margin of 50.
  * @param element The connector to be adjusted.
  */
  private static void expandBounds(Connector element)
  {
    Point[] points = element.getWaypoints();
    // At least one waypoint is required, because points[0] is read unconditionally.
    int minX = points[0].x;
    int minY = points[0].y;
    int maxX = minX;
    int maxY = minY;
    Point pt;
    for(int jdx = points.length, idx = 1; idx < jdx; idx++)
    {
      pt = points[idx];
      minX = Math.min(minX, pt.x);
      minY = Math.min(minY, pt.y);
      maxX = Math.max(maxX, pt.x);
      maxY = Math.max(maxY, pt.y);
    }
    // E.g. waypoints (100,100) and (300,200) give bounds (50,50,300,200).
    element.setBounds(minX - 50, minY - 50, (maxX - minX) + 100, (maxY - minY) + 100);
  }
}
