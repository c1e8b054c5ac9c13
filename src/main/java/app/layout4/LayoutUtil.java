package app.layout4;

import geometry.Path2;
import geometry.Point2;
import geometry.Ray;
import geometry.Segment;
import geometry.Size;
import app.graph.Cursor2;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.ElementCursor;
import app.graph.LinkedCollection;
import app.graph.ListNode;
import app.graph.Node2;
import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * Utilities for connection layouts.
 */
public class LayoutUtil {

  static public final int ALIGN_START = 1;
  static public final int ALIGN_END = 2;
  static public final int ALIGN_JUSTIFY = 3;
  static public final int ALIGN_CENTER = 4;

  // Shared values used to reset edges.
  private static final Point2 ZERO_POINT = new Point2(0, 0);

  //----------------------------------------------------------------

  static public double nodeDistance(GraphAdapter ga,
                                    Node2 a, Node2 b) {
    return Point2.distance(ga.getNodeCenterX(a),
                           ga.getNodeCenterY(a),
                           ga.getNodeCenterX(b),
                           ga.getNodeCenterY(b));
  }

  /**
   * Determine length of an connection from its ends and 
   * connection ends.
   */
  static public double edgeLength(GraphAdapter ga,
                                  Edge e) {
    Point2 p = ga.getEdgeSourcePoint(e);
    double x1 = p.x;
    double y1 = p.y;
    EdgePath c = ga.getEdgeGeometry(e);
    double len = 0;
    for (int i = 0; i < c.pointCount(); i++) {
      Point2 p2 = c.getPoint(i);
      double x2 = p2.x;
      double y2 = p2.y;
      len += Point2.distance(x1, y1, x2, y2);
      x1 = x2;
      y1 = y2;
    }
    p = ga.getEdgeTargetPoint(e);
    len += Point2.distance(x1, y1, p.x, p.y);
    return len;
  }

  //----------------------------------------------------------------

  /**
   * Reverse the order of the point sequence, then swap the end points.
   */
  static public void reversePath(EdgePath c) {
    // Points are buffered in reverse before clearing, because clearPoints would otherwise lose
    // them.
    if (c.pointCount() > 0) {
      Vector v = new Vector(c.pointCount());
      for (int i = c.pointCount() - 1; i >= 0; i--) {
        v.add(c.getPoint(i));
      }
      c.clearPoints();
      for (int i = 0; i < v.size(); i++) {
        Point2 p = (Point2) v.get(i);
        c.addPoint(p.getX(), p.getY());
      }
    }
    // Ends are swapped even when there are no bends.
    Point2 p = c.getSourcePoint();
    c.setSourcePoint(c.getTargetPoint());
    c.setTargetPoint(p);
  }

  /**
   * Resets the anchors and bend points of all edges.
   * @param ga - Graph adapter
   */
  static public void resetEdges(GraphAdapter ga) {
    resetEdges(ga, true);
  }

  /**
   * Puts the ends of all edges back to the centres of their nodes; the bends stay.
   */
  static public void clearPorts(GraphAdapter ga) {
    EdgeIterator cit = ga.getEdges();
    while (cit.isValid()) {
      ga.setEdgeSourceAnchor(cit.edge(), ZERO_POINT);
      ga.setEdgeTargetAnchor(cit.edge(), ZERO_POINT);
      cit.next();
    }
  }

  /**
   * Resets the bend points of all edges; the anchors stay.
   */
  static public void resetBends(GraphAdapter ga) {
    resetEdges(ga, false);
  }

  /**
   * Resets the bend points of all edges.
   * @param ga - Graph adapter
   * @param resetTrackAnchors - if true, the edge anchors are reset as well, if false they will remain unchanged.
   */
  static public void resetEdges(GraphAdapter ga, boolean resetTrackAnchors) {
    // Reset the connection ends.
    if (resetTrackAnchors) {
    	
	    EdgeIterator cit = ga.getEdges();
	    while (cit.isValid()) {
	      Edge ae = cit.edge();
	      // The same shared instances are passed for every edge, so a setter that keeps and
	      // mutates them would affect all reset edges.
	      ga.setEdgeSourceAnchor(ae, ZERO_POINT);
	      ga.setEdgeTargetAnchor(ae, ZERO_POINT);
	      ga.getEdgeGeometry(ae).clearBends();
	      cit.next();
	    }	
    	
    } else {
    	
 	    EdgeIterator cit = ga.getEdges();
 	    while (cit.isValid()) {
 	      ga.getEdgeGeometry(cit.edge()).clearBends();
 	      cit.next();
 	    }	
    }
  }

  /**
   * Readies the graph for a layout that places its nodes anew: the bends and anchors of all edges
   * go, as resetEdges does.
   */
  static public void prepareGraph(GraphAdapter ga) {
    resetEdges(ga, true);
  }

  /** As prepareGraph, the anchors reset only when resetTrackAnchors is set. */
  static public void prepareGraph(GraphAdapter ga, boolean resetTrackAnchors) {
    resetEdges(ga, resetTrackAnchors);
  }

  /** Refuses a missing graph before a layout runs on it. */
  static public void checkGraph(GraphAdapter ga) {
    if (ga == null) {
      throw new IllegalArgumentException("No graph to lay out");
    }
  }

  static public void validate(GraphAdapter ga) {
    checkGraph(ga);
  }

  /** Removes the bend points of the edge; its ends stay where they are. */
  static public void resetPath(GraphAdapter ga, Edge e) {
    ga.getEdgeGeometry(e).clearBends();
  }

  static public void resetEdge(GraphAdapter ga,
                               Edge e) {
    // Reset the connection ends.
    ga.setEdgeSourceAnchor(e, ZERO_POINT);
    ga.setEdgeTargetAnchor(e, ZERO_POINT);
    ga.getEdgeGeometry(e).clearBends();
  }

  /**
   * Remove all redundant bend points
   */
  static public void removeAllRedundantBends(GraphAdapter ga) {
    EdgeIterator cursor = ga.getEdges();
    while (cursor.isValid()) {
      Edge e = cursor.edge();
      removeRedundantBends(ga, e);
      cursor.next();
    }
  }

  /**
   * Remove redundant bend points from an edge.
   */
  public static void removeRedundantBends(GraphAdapter ga,
                                          Edge e) {
    EdgePath c = ga.getEdgeGeometryForUpdate(e);
    boolean found = false;
    Point2 lastPoint = ga.getEdgeSourcePoint(e);
    if (c.pointCount() > 0) {
      for (int i = 0; i < c.pointCount(); i++) {
        Point2 p = c.getPoint(i);
        // A bend equal to its predecessor, including the source point, or a last bend equal to the
        // target marks the list for cleanup.
        if (lastPoint.equals(p)) {
          found = true;
          break;
        }
        lastPoint = p;
      }
      if (found || lastPoint.equals(ga.getEdgeTargetPoint(e))) {
        // Redundant points found.
        LinkedCollection list = ga.getEdgeBendsList(e);
        // Dedup walks the bends list only; duplicates of the source or target themselves are not
        // removed here.
        Point2 prev = (Point2) list.headNode().getValue();
        ListNode ln = list.headNode().next();
        while (ln != null) {
          // Remove adjacent identical points.
          if (ln.getValue().equals(prev)) {
            // prev is read from the removed node before advancing, so ln.next() must still be
            // usable after removeNode.
            list.removeNode(ln);
          }
          prev = (Point2) ln.getValue();
          ln = ln.next();
        }
        // Set line sequence.
        ga.setEdgeBendsList(e, list);
      } // end if found or adjacent to target node.
    }
  }

  //----------------------------------------------------------------

  public static void translateEdge(GraphAdapter ga, Edge e,
                                   double dx, double dy) {
    EdgePath l = ga.getEdgeGeometryForUpdate(e);
    for (int i = l.pointCount() - 1; i >= 0; i--) {
      Point2 p = l.getPoint(i);
      l.setPoint(i, p.x + dx, p.y + dy);
    }
  }

  public static void translateEdges(GraphAdapter ga, EdgeIterator ec,
                                    double dx, double dy) {
    while (ec.isValid()) {
      EdgePath l = ga.getEdgeGeometryForUpdate(ec.edge());
      for (int i = l.pointCount() - 1; i >= 0; i--) {
        Point2 p = l.getPoint(i);
        l.setPoint(i, p.x + dx, p.y + dy);
      }
      ec.next();
    }
  }

  public static void translateNode(GraphAdapter ga,
                                   Node2 a,
                                   double dx, double dy) {
    NodeLayout g = ga.getNodeGeometryForUpdate(a);
    g.setLocation(g.getX() + dx, g.getY() + dy);
  }

  public static void translateNodes(GraphAdapter ga,
                                    ElementCursor ac,
                                    double dx, double dy) {
    while (ac.isValid()) {
      NodeLayout g = ga.getNodeGeometryForUpdate(ac.node());
      g.setLocation(g.getX() + dx, g.getY() + dy);
      ac.next();
    }
  }

  public static void translateEdgesAndNodes(GraphAdapter ga,
                                            EdgeIterator ec,
                                            double dx, double dy) {
    // A set ensures that nodes shared by several edges move only once.
    Set nodes = new HashSet();
    while (ec.isValid()) {
      Edge e = ec.edge();
      nodes.add(e.getSource());
      nodes.add(e.getTarget());
      translateEdge(ga, e, dx, dy);
      ec.next();
    }
    Iterator iter = nodes.iterator();
    while (iter.hasNext()) {
      translateNode(ga, (Node2) iter.next(), dx, dy);
    }
  }

  public static void translateNodesAndEdges(GraphAdapter ga,
                                            ElementCursor ac,
                                            double dx, double dy) {
    Set nodes = new HashSet();
    while (ac.isValid()) {
      Node2 a = ac.node();
      translateNode(ga, a, dx, dy);
      nodes.add(ac.node());
      ac.next();
    }
    EdgeIterator ec = ga.getEdges();
    while (ec.isValid()) {
      Edge e = ec.edge();
      // Only edges with both ends among the moved nodes are shifted; edges to unmoved nodes keep
      // their bends.
      if (nodes.contains(e.getSource()) && nodes.contains(e.getTarget())) {
        translateEdge(ga, e, dx, dy);
      }
      ec.next();
    }
  }

  //----------------------------------------------------------------

  // Calculate the bounds for a set of nodes and connections.
  public static Rectangle2D boundsOf(GraphAdapter ga,
                                     ElementCursor nodes,
                                     EdgeIterator edges) {
    Rectangle2D b1 = nodesBounds(ga, nodes);
    Rectangle2D b2 = edgesBounds(ga, edges);
    // A negative width marks an empty result from nodesBounds or edgesBounds.
    if (b1.getWidth() < 0) {
      // Node bounds are empty.
      return b2;
    }
    else if (b2.getWidth() < 0) {
      // Edge bounds are empty.
      return b1;
    }
    else {
      b1.add(b2);
      return b1;
    }
  }

  static public Rectangle2D nodesBounds(GraphAdapter ga,
                                        ElementCursor ac) {
    if (!ac.isValid()) {
      // Width and height -1 mark an empty set for boundsOf.
      return new Rectangle2D.Double(0, 0, -1, -1);
    }
    double left = Double.MAX_VALUE;
    double up = Double.MAX_VALUE;
    double right = -Double.MAX_VALUE;
    double down = -Double.MAX_VALUE;
    while (ac.isValid()) {
      NodeLayout g = ga.getNodeGeometry(ac.node());
      left = Math.min(left, g.getX());
      up = Math.min(up, g.getY());
      right = Math.max(right, g.getX() + g.getWidth());
      down = Math.max(down, g.getY() + g.getHeight());
      ac.next();
    }
    return new Rectangle2D.Double(left, up, right - left, down - up);
  }

  static public Rectangle2D edgesBounds(GraphAdapter ga,
                                        EdgeIterator ec) {
    if (!ec.isValid()) {
      return new Rectangle2D.Double(0, 0, -1, -1);
    }
    // The bounds are seeded from the first source point, so no MAX_VALUE sentinels are needed.
    Point2 p = ga.getEdgeSourcePoint(ec.edge());
    double left = p.x;
    double right = p.x;
    double up = p.y;
    double down = p.y;
    while (ec.isValid()) {
      Edge e = ec.edge();
      EdgePath l = ga.getEdgeGeometry(e);
      for (int i = l.pointCount() - 1; i >= 0; i--) {
        p = l.getPoint(i);
        left = Math.min(left, p.x);
        right = Math.max(right, p.x);
        up = Math.min(up, p.y);
        down = Math.max(down, p.y);
      }
      p = ga.getEdgeSourcePoint(e);
      left = Math.min(left, p.x);
      right = Math.max(right, p.x);
      up = Math.min(up, p.y);
      down = Math.max(down, p.y);
      p = ga.getEdgeTargetPoint(e);
      left = Math.min(left, p.x);
      right = Math.max(right, p.x);
      up = Math.min(up, p.y);
      down = Math.max(down, p.y);
      ec.next();
    }
    return new Rectangle2D.Double(left, up, right - left, down - up);
  }

  /**
   * Reset all connection ends to center of node figures.
   */
  static public void resetEdgeEnds(GraphAdapter ga) {
    Point2 orgPt = Point2.ORIGIN;
    EdgeIterator ec = ga.getEdges();
    while (ec.isValid()) {
      Edge c = ec.edge();
      ga.setEdgeSourceAnchor(c, orgPt);
      ga.setEdgeTargetAnchor(c, orgPt);
      ec.next();
    }
  }

  /**
   * Returns a connection line path from source to target node.<br>
   * The point sequence represents a line between the box edges of the
   * node boxes. The anchors define how the line is attached.
   */
  static public Path2 pathBetween(EdgePath connection,
                                  NodeLayout source,
                                  NodeLayout target) {
    return pathBetween(connection, source, target, 0);
  }

  /**
   * Returns a connection line path from source to target node.<br>
   * The point sequence represents a line between the box edges of the
   * node boxes. The anchors define how the line is attached.
   */
  static public Path2 pathOf(GraphAdapter ga,
                             Edge connection) {
    return pathBetween(ga.getEdgeGeometry(connection),
                       ga.getNodeGeometry(connection.getSource()),
                       ga.getNodeGeometry(connection.getTarget()));
  }

  /** {@link #pathBetween(EdgePath, NodeLayout, NodeLayout, double)} under the names the label placers call. */
  static public Path2 route(EdgePath connection, NodeLayout source,
                            NodeLayout target, double margin) {
    return pathBetween(connection, source, target, margin);
  }

  static public Path2 createPath(EdgePath connection, NodeLayout source,
                                 NodeLayout target, double margin) {
    return pathBetween(connection, source, target, margin);
  }

  /**
   * Returns a connection line path from source to target node
   * where a margin is considered around the nodes.<br>
   * The point sequence represents a line between the box edges of the
   * node boxes. The anchors define how the line is attached.
   */
  static public Path2 pathBetween(EdgePath connection,
                                  NodeLayout source,
                                  NodeLayout target,
                                  double margin) {
    /**
     * The starting and ending positions for the line.
     */
    Point2 sourcePos = new Point2(source.getX() - margin,
                                  source.getY() - margin);
    Size sourceSize = new Size(source.getWidth() + 2 * margin,
                               source.getHeight() + 2 * margin);
    Point2 targetPos = new Point2(target.getX() - margin,
                                  target.getY() - margin);
    Size targetSize = new Size(target.getWidth() + 2 * margin,
                               target.getHeight() + 2 * margin);

    // Add node centers as bend points.
    Vector points = new Vector(connection.pointCount() + 2);
    points.addElement(new Point2(connection.getSourcePoint().getX()
                                 + sourcePos.getX()
                                 + sourceSize.getWidth() / 2,
                                 connection.getSourcePoint().getY()
                                 + sourcePos.getY()
                                 + sourceSize.getHeight() / 2));
    for (int i = 0; i < connection.pointCount(); i++) {
      points.addElement(connection.getPoint(i));
    }
    points.addElement(new Point2(connection.getTargetPoint().getX()
                                 + targetPos.getX()
                                 + targetSize.getWidth() / 2,
                                 connection.getTargetPoint().getY()
                                 + targetPos.getY()
                                 + targetSize.getHeight() / 2));
    Point2 sp = (Point2) points.firstElement();
    Point2 ep = (Point2) points.lastElement();

    Vector bends = new Vector();

    // Remove points inside the source node rectangle.
    int i = 0;
    // Skip leading points inside the source box. The first point is the anchor plus the box
    // center, so it is usually inside.
    while (containsPoint(sourcePos, sourceSize, (Point2) points.elementAt(i))) {
      if (++i == points.size()) {
        // There is no line path that is outside the node.
        return new Path2();
      }
    }
    // Replaces the skipped run with the point where the segment leaving the box crosses its
    // border.
    if (i > 0) {
      // Add intersection to the bend point list.
      bends.addElement(intersectRect(sourcePos,
                                     sourceSize,
                                     (Point2) points.elementAt(i - 1),
        (Point2) points.elementAt(i)));
    }

    // Copy points to interim sequence until the target node is reached.
    while (!containsPoint(targetPos, targetSize, (Point2) points.elementAt(i))) {
      bends.addElement(points.elementAt(i));
      if (++i == points.size()) {
        // Target is not inside the target node.
        // This should not happen as target is integrated with points.
        return new Path2(bends);
      }
    }

    // i > 0 also holds when the loop never ran after source clipping. In that case bends holds
    // only the source intersection and lastElement refers to it.
    if (i > 0) {
      Point2 endPoint = (Point2) bends.lastElement();
      Point2 tp = intersectRect(targetPos,
                                targetSize,
                                (Point2) points.elementAt(i),
                                endPoint);
      // Add intersection to the bend point list.
      bends.addElement(tp);
    }
    else {
      // Connection-Source is inside Target node.
      // Just copy the point list.
      bends = points;
    }
    return new Path2(bends);
  }

  /**
   * Returns true if the path of a connection has a point outside the
   * source node rectangle and a point outside the target node rectangle.
   */
  static public boolean isEdgePathClear(GraphAdapter ga, Edge e) {
    return isPathClear(ga.getEdgeGeometry(e),
                       ga.getNodeGeometry(e.getSource()),
                       ga.getNodeGeometry(e.getTarget()),
                       0);
  }

  /**
   * Returns true if the path of a connection has a point outside the
   * source node rectangle and a point outside the target node rectangle,
   * where a margin is considered around the nodes.
   */
  static public boolean isPathClear(EdgePath connection,
                                    NodeLayout source,
                                    NodeLayout target, double margin) {
    /**
     * The starting and ending positions for the line.
     */
    Point2 sourcePos = new Point2(source.getX() - margin,
                                  source.getY() - margin);
    Size sourceSize = new Size(source.getWidth() + 2 * margin,
                               source.getHeight() + 2 * margin);
    Point2 targetPos = new Point2(target.getX() - margin,
                                  target.getY() - margin);
    Size targetSize = new Size(target.getWidth() + 2 * margin,
                               target.getHeight() + 2 * margin);

    // Add the end points relative to the node centers.
    Vector points = new Vector(connection.pointCount() + 2);
    points.addElement(new Point2(connection.getSourcePoint().getX()
                                 + sourcePos.getX()
                                 + sourceSize.getWidth() / 2,
                                 connection.getSourcePoint().getY()
                                 + sourcePos.getY()
                                 + sourceSize.getHeight() / 2));
    for (int i = 0; i < connection.pointCount(); i++) {
      points.addElement(connection.getPoint(i));
    }
    points.addElement(new Point2(connection.getTargetPoint().getX()
                                 + targetPos.getX()
                                 + targetSize.getWidth() / 2,
                                 connection.getTargetPoint().getY()
                                 + targetPos.getY()
                                 + targetSize.getHeight() / 2));
    Point2 sp = (Point2) points.firstElement();
    Point2 ep = (Point2) points.lastElement();

    // Add centers if start or end points are outside the corresponding node.
    if (!containsPoint(sourcePos, sourceSize, sp)) {
      // Add source node center as start bend point.
      points.insertElementAt(new Point2(sourcePos.getX() + sourceSize.getWidth() / 2,
                                        sourcePos.getY() + sourceSize.getHeight() / 2), 0);
    }
    if (!containsPoint(targetPos, targetSize, ep)) {
      // Add target node center as end bend point.
      points.addElement(new Point2(targetPos.getX()
                                   + targetSize.getWidth() / 2,
                                   targetPos.getY()
                                   + targetSize.getHeight() / 2));
    }

    // Check for points outside the source and the target rectangle.
    boolean insideSource = false;
    boolean insideTarget = false;
    for (int i = 0; i < points.size(); i++) {
      Point2 p = (Point2) points.elementAt(i);
      if (!containsPoint(sourcePos, sourceSize, p)) {
        insideSource = true;
      }
      if (!containsPoint(targetPos, targetSize, p)) {
        insideTarget = true;
      }
    }
    return insideTarget && insideSource;
  }

  /**
   * Shorten all edges to avoid intersections with source and target nodes.
   */
  static public void trimAllEdgeEnds(GraphAdapter ga) {
    EdgeIterator ec = ga.getEdges();
    while (ec.isValid()) {
      trimEdgeEnds(ga, ec.edge());
      ec.next();
    }
  }

  /**
   * Shorten an edge to avoid intersections with source and target nodes.
   */
  static public void trimEdgeEnds(GraphAdapter ga, Edge c) {
    // pathOf includes the clipped end points, which are split off into the source and target
    // point; only the inner points remain as the path. An empty path makes elementAt(0) throw.
    Vector vec = pathOf(ga, c).toVector();
    ga.setEdgeSourcePoint(c, (Point2) vec.elementAt(0));
    ga.setEdgeTargetPoint(c, (Point2) vec.elementAt(vec.size() - 1));
    vec.removeElementAt(vec.size() - 1);
    vec.removeElementAt(0);
    ga.setEdgePath(c, new Path2(vec));
  }

  static public String describePath(GraphAdapter ga, Edge c) {
    StringBuffer sb = new StringBuffer();
    Cursor2 cursor = ga.getEdgePath(c).cursor();
    while (cursor.hasCurrent()) {
      Point2 p = (Point2) cursor.get();
      sb.append("X: " + p.getX() + " Y: " + p.getY() + "\n");
      cursor.advance();
    }
    return sb.toString();
  }

  /**
   * Modify the node location and size to integer values.<br>
   * Integer pixel values are generated by rounding.
   */
  public static void snapNode(GraphAdapter ga, Node2 n) {
    ga.setNodeSize(n, round(ga.getNodeSize(n)));
    ga.setNodeLocation(n, round(ga.getNodeLocation(n)));
  }

  /**
   * Modify all coordinates of a connection to integer corners.<br>
   * Integer pixel values are generated by rounding.
   */
  public static void snapEdge(GraphAdapter ga, Edge e) {
    Vector vec = ga.getEdgePath(e).toVector();
    Vector nvec = new Vector(vec.size());
    for (int i = 0; i < vec.size(); i++) {
      nvec.addElement(round((Point2) vec.elementAt(i)));
    }
    ga.setEdgePath(e, new Path2(nvec));
    ga.setEdgeSourceAnchor(e, round(ga.getEdgeSourceAnchor(e)));
    ga.setEdgeTargetAnchor(e, round(ga.getEdgeTargetAnchor(e)));
  }

  /**
   * Modify all net element coordinates to integer corners.<br>
   * Integer pixel values are generated by rounding.
   */
  public static void snapAll(GraphAdapter ga) {
    // Align connection anchor.
    EdgeIterator ec = ga.getEdges();
    while (ec.isValid()) {
      snapEdge(ga, ec.edge());
      ec.next();
    }
    // align standard object.
    ElementCursor ac = ga.getNodes();
    while (ac.isValid()) {
      snapNode(ga, ac.node());
      ac.next();
    }
  }

  /**
   * Creates a copy of refEdge whose bend line is offset by delta pixel.<br>
   * Parameters are the reference and the offset connection.<br>
   * Note: The offset connection has to exist and should have the same end
   * nodes as the reference connection.<br>
   * If no connection could be created the offset connection will be
   * invalid like it was before.
   */
  //----------------------------------------------------------------
  public static void offsetEdgeLine(GraphAdapter ga, Edge refc,
                                    Edge offc, double delta) {
    // The array is sized to the full bend path, and consecutive duplicate points are dropped so no
    // zero-length segment gets a normal.
    Point2[] points = new Point2[ga.getEdgeBendPath(refc).length()];
    int count = 0;
    Cursor2 cu = ga.getEdgeBendPath(refc).cursor();
    while (cu.hasCurrent()) {
      Point2 p = (Point2) cu.get();
      if ((count <= 0) || !p.equals(points[count - 1])) {
        points[count] = new Point2(p.getX(), p.getY());
        count++;
      }
      cu.advance();
    }
    int size = count;
    // With fewer than two distinct points there is no direction to offset along, and the offset
    // edge is left unchanged.
    if (size < 2) {
      return;
    }
    Vector vec = new Vector(size);
    Ray r = new Ray(points[1], points[0]);
    r = Ray.normal(r);
    r.scale(delta);
    Point2 sp = Ray.translate(points[0], r);
    Point2 ep = Ray.translate(points[1], r);
    Segment s0 = new Segment(sp, ep);

    Segment s1 = s0;
    // Each inner corner becomes the intersection of the two neighbouring offset segments. Parallel
    // segments yield null and contribute no bend.
    for (int i = 1; i < size - 1; i++) {
      Segment s2 = s1;
      r = new Ray(points[i + 1], points[i]);
      r = Ray.normal(r);
      r.scale(delta);
      Point2 segStart = Ray.translate(points[i], r);
      Point2 segEnd = Ray.translate(points[i + 1], r);
      s1 = new Segment(segStart, segEnd);
      // Calculate the intersection of segments s2 and s1.
      Point2 p = Segment.intersection(s2, s1);
      if (p != null) {
        vec.addElement(new Point2(p.getX(), p.getY()));
      }
    }

    // Get the end point at the offset distance.
    r = new Ray(points[size - 1], points[size - 2]);
    r = Ray.normal(r);
    r.scale(delta);
    ep = Ray.translate(points[size - 1], r);
    Path2 p = new Path2(vec);
    // The offset points follow refc's direction, so an edge running the other way gets the
    // reversed path and swapped ends.
    if (refc.getSource().equals(offc.getSource())) {
      ga.setEdgePath(offc, p);
      ga.setEdgeEndPoints(offc, sp, ep);
    }
    else {
      ga.setEdgePath(offc, p.reversed());
      ga.setEdgeEndPoints(offc, ep, sp);
    }
  }

  /**
   * Offset a connection line to parallel lines left and right for a given
   * distance.
   */
  public static void offsetEdgeLines(GraphAdapter ga, Edge c, EdgeList list,
                                     double d) {
    double dist = d;
    EdgeIterator fc = list.edges();
    while (fc.isValid()) {
      offsetEdgeLine(ga,
                     c,
                     fc.edge(),
                     dist);
      // Produces offsets d, -d, 2d, -2d, ... for d > 0, alternating sides while moving outward.
      if (dist < 0) {
        dist -= d;
      }
      dist = -dist;
      fc.next();
    }
  }

  /**
   * Add a computed bend sequence to a edge
   * that has the same starting point and end point as the connection.
   */
  public static void addSelfLoop(GraphAdapter ga,
                                 Edge connect) {
    Vector vec = new Vector();
    Point2 p = ga.getNodeLocation(connect.getSource());
    Size sz = ga.getNodeSize(connect.getSource());
    // The anchor is a quarter of the size from the node's top-left. The loop runs 20 pixels above
    // and left of the node.
    Point2 connAnchor = new Point2(p.getX() + sz.getWidth() / 4,
                                   p.getY() + sz.getHeight() / 4);
    vec.addElement(new Point2(p.getX() + sz.getWidth() / 4, p.getY() - 20));
    vec.addElement(new Point2(p.getX() - 20, p.getY() - 20));
    vec.addElement(new Point2(p.getX() - 20, p.getY() + sz.getHeight() / 4));
    ga.setEdgePath(connect, new Path2(vec));
    ga.setEdgeSourcePoint(connect, connAnchor);
    ga.setEdgeTargetPoint(connect, connAnchor);
  }

  /**
   * Copy the line data from c1 to c0, but swaps the ends.
   */
  public static void copyEdgeEnds(GraphAdapter ga, Edge c0,
                                  Edge c1) {
    // Both ends and the path come from c1 in reverse, so c0 runs opposite to c1.
    ga.setEdgeSourcePoint(c0, ga.getEdgeTargetPoint(c1));
    ga.setEdgeTargetPoint(c0, ga.getEdgeSourcePoint(c1));
    ga.setEdgePath(c0, ga.getEdgePath(c1).reversed());
  }

  public static String describePositions(GraphAdapter ga) {
    StringBuffer sb = new StringBuffer("Node Positions:\n");
    ElementCursor ac = ga.getNodes();
    while (ac.isValid()) {
      sb.append(ac.node() + " " + ga.getNodeLocation(ac.node()) + "\n");
      ac.next();
    }
    return sb.toString();
  }

  public static void resetNodePositions(GraphAdapter ga) {
    ElementCursor ac = ga.getNodes();
    while (ac.isValid()) {
      ga.setNodeLocation(ac.node(), new Point2(0, 0));
      ac.next();
    }
    // Moving all nodes to the origin invalidates edge geometry, so anchors and bends are reset
    // too.
    resetEdges(ga);
  }

  /**
   * Determines if a point is inside or on the boundary of a rectangle.
   */
  //----------------------------------------------------------------
  private static boolean containsPoint(Point2 p, Size s, Point2 pt) {
    return (pt.x >= p.x) && (pt.y >= p.y)
        && (pt.x <= p.x + s.getWidth())
        && (pt.y <= p.y + s.getHeight());
  }

  /**
   * Returns the intersection point of the line determined by the line
   * segment ends p2 and p3 and the box rect.
   */
  //----------------------------------------------------------------
  private static Point2 intersectRect(Point2 p,
                                      Size s,
                                      Point2 p2,
                                      Point2 p3) {
    Point2D.Double p0 = clipSegment(p.x, p.y, s.getWidth(), s.getHeight(), p2.x, p2.y,
                                    p3.x, p3.y, null);
    return new Point2(p0.x, p0.y);
  }

  /**
   * Returns the point where the line from (x0, y0) towards (x1, y1) leaves
   * the rectangle, or (x0, y0) if that point is outside the rectangle.
   * @param rx X position of the rectangle.
   * @param ry Y position of the rectangle.
   * @param rw width of the rectangle.
   * @param rh height of the rectangle.
   * @param x0 X position of the line start.
   * @param y0 Y position of the line start.
   * @param x1 X position of the second line point.
   * @param y1 Y position of the second line point.
   * @param p point receiving the result, created if null.
   */
  //----------------------------------------------------------------
  private static Point2D.Double clipSegment(double rx, double ry,
                                            double rw, double rh,
                                            double x0, double y0, double x1,
                                            double y1, Point2D.Double p) {
    if (p == null) {
      p = new Point2D.Double();
    }
    // A start point outside the rectangle is returned as it is; only an inside start is projected
    // to the border.
    if (!((x0 >= rx) && (y0 >= ry) && (x0 <= rx + rw) && (y0 <= ry + rh))) {
      p.x = x0;
      p.y = y0;
    }
    else {
      double y;
      double dx = x1 - x0;
      double dy = y1 - y0;
      if (dx == 0) {
        if (dy < 0) {
          // intersection on top segment of rect.
          p.x = x0;
          p.y = ry;
        }
        else {
          // intersection on bottom segment of rect.
          p.x = x0;
          p.y = ry + rh;
        }
      }
      else if (dy == 0) {
        if (dx < 0) {
          // intersection on left segment of rect.
          p.x = rx;
          p.y = y0;
        }
        else {
          // Intersection on right segment of rect.
          p.x = rx + rw;
          p.y = y0;
        }
      }
      else {
        // Slope of the line.
        double a = dy / dx;
        if (dx > 0) {
          // Line goes to the right.
          y = y0 + a * (rx + rw - x0);
          if (y < ry) {
            // Exit point is on top line of rectangle.
            p.x = x0 + (ry - y0) / a;
            p.y = ry;
          }
          else if (y <= ry + rh) {
            // Exit point is on right boundary of rectangle.
            p.x = rx + rw;
            p.y = y;
          }
          else {
            // Exit point is on bottom boundary of rectangle.
            p.x = x0 + (ry + rh - y0) / a;
            p.y = ry + rh;
          }
        }
        else {
          // Line goes to the left.
          y = y0 + a * (rx - x0);
          if (y < ry) {
            // Exit point is on top line of rectangle.
            p.x = x0 + (ry - y0) / a;
            p.y = ry;
          }
          else if (y <= ry + rh) {
            // Exit point is on left boundary of rectangle.
            p.x = rx;
            p.y = y;
          }
          else {
            // Exit point is on bottom boundary of rectangle.
            p.x = x0 + (ry + rh - y0) / a;
            p.y = ry + rh;
          }
        }
      }
    }
    return p;
  }

  //----------------------------------------------------------------
  private static Point2 round(Point2 p) {
    return new Point2(round(p.getX()), round(p.getY()));
  }

  //----------------------------------------------------------------
  private static Size round(Size s) {
    return new Size(round(s.getWidth()), round(s.getHeight()));
  }

  //----------------------------------------------------------------
  private static final double HALF = 0.5;

  private static double round(double d) {
    // Rounds halves upward, for example 2.5 to 3 and -2.5 to -2, which differs from Math.round
    // only in the returned type.
    return Math.floor(d + HALF);
  }

  /**
   * Rectangle packer.
   * <ul>
   * <li> rects is the list of input rectangles. The points will be used for output.
   * <li> bounds is the output list containing total bounds for the generated rectangles.
   * <li> preferredWidthToHeightRatio is something like the aspect ratio.
   * </ul> 
   */
  static public final int packRectangles(Rectangle2D[] rects,
                                         Rectangle2D bounds,
                                         double preferredWidthToHeightRatio) {
    return packRectangles(rects,
                          bounds,
                          preferredWidthToHeightRatio,
                          ALIGN_START);
  }

  /**
   * Spaces all rectangles given in rects either row by row or column
   * by column exactly like
   * a grid layout using max column and row width.<br>
   * dimension.width contains the row count, dimension.height 
   * the column count.
   */
  static final public Dimension gridLayout(Rectangle2D[] rects,
                                           Rectangle2D bounds,
                                           double preferredWidthToHeightRatio) {
    if (rects == null || rects.length < 1) {
      if (bounds != null) {
        bounds.setFrame(0, 0, 0, 0);
      }
      return new Dimension(0, 0);
    }
    int rowCount=0;
    int colCount=0;

    double mw=0;
    double mh=0;
    // Find the maximum dimension of the rectangles.
    for (int i = 0; i < rects.length; i++) {
      Rectangle2D r = rects[i];
      mw = Math.max(mw, r.getWidth());
      mh = Math.max(mh, r.getHeight());
    }
    double area=mw*mh*rects.length;
    // Side length of a square-ish layout scaled by the ratio: area / sqrt(area / ratio) =
    // sqrt(area * ratio). Example: 4 cells of 10x10 with ratio 1 give s = 20.
    double s=area/Math.sqrt( area/preferredWidthToHeightRatio);

    // Candidate column counts and the resulting row counts.
    int cols1 = (int) Math.floor(s / mw);
    int cols2 = (int) Math.ceil(s / mw);
    int rows1 = (int) Math.ceil(rects.length / (double) cols1);
    int rows2 = (int) Math.ceil(rects.length / (double) cols2);
    if (cols1 * rows1 < cols2 * rows2) {
      colCount = cols1;
      rowCount = rows1;
    }
    else {
      colCount = cols2;
      rowCount = rows2;
    }
    // Find X,Y and max dimensions for sequence.
    int x = 0;
    int y = 0;
    double sizeX = 0.0;
    double sizeY = 0.0;

    // A wide layout advances along rows and wraps after colCount; a tall layout advances along
    // columns and wraps after rowCount.
    if (mw > mh) {
      // wide layout if widest element is wider than highest: fill row by row.
      for (int i = 0; i < rects.length; i++) {
        rects[i].setFrame(x * mw,
                          y * mh,
                          rects[i].getWidth(),
                          rects[i].getHeight());
        sizeX = Math.max(sizeX, rects[i].getMaxX());
        sizeY = Math.max(sizeY, rects[i].getMaxY());
        if (++x >= colCount) {
          ++y;
          x = 0;
        }
      }
    }
    else {
      // Tall layout otherwise: fill column by column.
      for (int i = 0; i < rects.length; i++) {
        rects[i].setFrame(x * mw,
                          y * mh,
                          rects[i].getWidth(),
                          rects[i].getHeight());
        sizeX = Math.max(sizeX, rects[i].getMaxX());
        sizeY = Math.max(sizeY, rects[i].getMaxY());
        if (++y >= rowCount) {
          x++;
          y = 0;
        }
      }
    }
    if (bounds != null) {
      bounds.setFrame(0, 0, sizeX, sizeY);
    }
    // Width holds the row count and height the column count, as the packer and callers expect.
    return new Dimension(rowCount,colCount);
  }

  /**
   * Packs all rectangles given in rects into lines and aligns the lines
   * according to alignment. Returns the number of lines.
   */
  static final public int packRectangles(Rectangle2D[] rects,
                                         Rectangle2D bounds,
                                         double preferredWidthToHeightRatio,
                                         int alignment) {
    if (rects == null || rects.length < 1) {
      if (bounds!=null) {
        bounds.setFrame(0, 0, 0, 0);
    }
      return 0;
    }
    // Find maximum size of the rectangles for the grid layout.
    double minW = rects[0].getWidth();
    double maxW = minW;
    double minH = rects[0].getHeight();
    double maxH = minH;

    for (int i = 1; i < rects.length; i++) {
      double w=rects[i].getWidth();
      minW = Math.min(minW, w);
      maxW = Math.max(maxW, w);
      double h = rects[i].getHeight();
      minH = Math.min(minH, h);
      maxH = Math.max(maxH, h);
    }
    // When all widths and all heights lie within 5 percent of their maximum, a uniform grid is
    // used instead. Its row count is returned as the line count.
    if (minH / maxH > 0.95 && minW / maxW > 0.95) {
      // There are only very few different sizes.
      return gridLayout(rects,bounds,preferredWidthToHeightRatio).width;
    }
    LinkedCollection unlaid = new LinkedCollection();
    // Number of pixel for line elements.
    int area = 0;
    // Todo: Fix possible area overflow.
    int leastWideArea = 0;
    for (int i = 0; i < rects.length; i++) {
      Rectangle2D tb = rects[i];
      unlaid.add(rects[i]);
      // The product is truncated into an int on each add, and a very large total can overflow.
      area += (tb.getWidth() * tb.getHeight());
        }
    // Sort the rectangles.
    unlaid.sort(new RectangleComparator());
    double boundsW = 0;
    double boundsH = 0;
    // Start with cand equal to s to estimate a layout.
    int lowest = 0;
    // The number of pixel might be smaller than the pixel to
    // availably display the object in a layout according to the
    // quadratic size and the shape of free space.
    int cand = (int) (preferredWidthToHeightRatio
                     *Math.sqrt( area / preferredWidthToHeightRatio));
    int lastLine = cand;
    int last2Best = 0;
    LinkedCollection bestLines = new LinkedCollection();
    // Each pass groups the sorted rectangles into lines no wider than lastLine. If the result is
    // narrower than the ratio asks for and its width differs from the previous pass, the lines are
    // discarded and lastLine grows by 10 percent. The loop ends once a pass keeps its lines, or
    // when two passes in a row give the same maximum width.
    do {
      LinkedCollection lines = new LinkedCollection();
      // bestLines holds the line lists, not the rectangles; the first line is added before any
      // rectangle is placed in it.
      bestLines.add(lines);
      // Maximum width of generated sample lines.
      int maxW2 = 0;
      // Width of the layed out line.
      int width = 0;
      int height = 0;
      Cursor2 cursor = unlaid.cursor();
      while (cursor.hasCurrent()) {
        Rectangle2D tb = (Rectangle2D) cursor.get();
        // A rectangle wider than lastLine still goes on the current line when that line is empty,
        // so every line holds at least one rectangle.
        boolean needNewLine=
          width + tb.getWidth() > lastLine && lines.size() > 0;
        if (needNewLine) {
          // finish line.
          maxW2 = Math.max(maxW2, width);
          // Start new line.
          lines = new LinkedCollection();
          lines.add(tb);
          bestLines.add(lines);
          width = (int) tb.getWidth();
        }
        else {
          lines.add(tb);
          width += tb.getWidth();
        }
        // Height is taken from the first rectangle of each line only. Because the list is sorted,
        // this approximates the line height, whereas maxHeight is used for the final placement.
        if (lines.size() == 1) {
          height += ( (Rectangle2D) lines.last()).getHeight();
        }
        cursor.advance();
      }
      // finish line but don't start another one.
      maxW2 = Math.max(maxW2, width);
      // Example with ratio 2, height 100 and maxW2 150: 2*100 > 150, so the width is too small and
      // the pass is repeated with a wider line limit.
      if (preferredWidthToHeightRatio * height > maxW2 && last2Best != maxW2) { // set new lower bound
        bestLines.clear();
        lastLine = (int) (lastLine * 1.1);
        last2Best = maxW2;
      }
    }
    while (bestLines.isEmpty());

    double dx = 0;
    double dy = 0;
    Cursor2 cursor = bestLines.cursor();
    while (cursor.hasCurrent()) {
      dx = 0;
      LinkedCollection lines = (LinkedCollection) cursor.get();
      Cursor2 cur = lines.cursor();
      while (cur.hasCurrent()) {
        // iterate all rectangles in the line.
        Rectangle2D tb = (Rectangle2D) cur.get();
        tb.setFrame(dx, dy, tb.getWidth(), tb.getHeight());
        dx += tb.getWidth();
        cur.advance();
      }
      boundsW = Math.max(boundsW, dx);
      dy += maxHeight(lines);
      boundsH = Math.max(boundsH, dy);
      cursor.advance();
    }

    // Alignment only shifts x positions within each line; y positions and the bounds width stay as
    // computed above. An unknown value behaves like ALIGN_START.
    switch (alignment) {
    case ALIGN_START:
      break;
    case ALIGN_CENTER: {
      cursor = bestLines.cursor();
      while (cursor.hasCurrent()) {
        LinkedCollection lines = (LinkedCollection) cursor.get();
        double shift = (boundsW - totalWidth(lines)) / 2;
        Cursor2 cur = lines.cursor();
        while (cur.hasCurrent()) {
          Rectangle2D tb1 = (Rectangle2D) cur.get();
          tb1.setFrame(tb1.getX() + shift, tb1.getY(),
                       tb1.getWidth(), tb1.getHeight());
          cur.advance();
        }
        cursor.advance();
          }
      break;
        }
    case ALIGN_END: {
      cursor = bestLines.cursor();
      while (cursor.hasCurrent()) {
        LinkedCollection lines = (LinkedCollection) cursor.get();
        double shift = boundsW - totalWidth(lines);
        Cursor2 cur = lines.cursor();
        while (cur.hasCurrent()) {
          Rectangle2D tb1 = (Rectangle2D) cur.get();
          tb1.setFrame(tb1.getX() + shift, tb1.getY(), tb1.getWidth(),
                       tb1.getHeight());
          cur.advance();
        }
        cursor.advance();
      }
      break;
    }
    case ALIGN_JUSTIFY: {
      cursor = bestLines.cursor();
      while (cursor.hasCurrent()) {
        dx = 0;
        LinkedCollection lines = (LinkedCollection) cursor.get();
        // A single-rectangle line has no gaps to spread, so it keeps its start position.
        if (lines.size() > 1) {
          // Spreads the free width evenly over the gaps. Example: boundsW 100, line widths
          // totalling 70 with 4 rectangles gives a spacer of 10.
          double spacer = (boundsW - totalWidth(lines)) / (lines.size() - 1);
          Cursor2 cur = lines.cursor();
          while (cur.hasCurrent()) {
            // iterate all rectangles in the line.
            Rectangle2D tb1 = (Rectangle2D) cur.get();
            tb1.setFrame(dx, tb1.getY(), tb1.getWidth(), tb1.getHeight());
            dx += tb1.getWidth() + spacer;
            cur.advance();
          }
        }
        cursor.advance();
      }
      break;
        }
      }
    if (bounds!=null) {
      bounds.setFrame(0.0,0.0,boundsW,boundsH);
    }
    return bestLines.size();
  }

  static private double maxHeight(LinkedCollection lines) {
    double maxHeight = 0;
    Cursor2 cur = lines.cursor();
    while (cur.hasCurrent()) {
      maxHeight = Math.max(((Rectangle2D) cur.get()).getHeight(),
        maxHeight);
      cur.advance();
    }
    return maxHeight;
  }

  static private double totalWidth(LinkedCollection lines) {
    double totalWidth = 0;
    Cursor2 cur = lines.cursor();
    while (cur.hasCurrent()) {
      totalWidth += ( (Rectangle2D) cur.get()).getWidth();
      cur.advance();
    }
    return totalWidth;
  }

  

  /**
   * Places the rectangles in rows, left to right in their order, each row as wide as makes the
   * whole about the aspect ratio (width to height) given; within bounds, where given, else from 0,0.
   */
  public static void arrangeBounds(Rectangle2D[] frames, Rectangle2D bounds, double aspectRatio) {
    double area = 0;
    double widest = 0;
    for (Rectangle2D r : frames) {
      area += r.getWidth() * r.getHeight();
      widest = Math.max(widest, r.getWidth());
    }
    double rowWidth = Math.max(widest, Math.sqrt(area * (aspectRatio > 0 ? aspectRatio : 1)));
    double x0 = bounds == null ? 0 : bounds.getX();
    double x = x0;
    double y = bounds == null ? 0 : bounds.getY();
    double rowHeight = 0;
    for (Rectangle2D r : frames) {
      if (x > x0 && x + r.getWidth() > x0 + rowWidth) {
        x = x0;
        y += rowHeight;
        rowHeight = 0;
      }
      r.setFrame(x, y, r.getWidth(), r.getHeight());
      x += r.getWidth();
      rowHeight = Math.max(rowHeight, r.getHeight());
    }
  }
}
