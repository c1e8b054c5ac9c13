/*
 * Surrounds a drawn graph with a rectangular frame of small nodes. addFrame gathers every node's
 * four box corners and every edge path point, then takes their convex hull and walks it. Each
 * original node with a corner on the hull gets one frame node, placed 50 units beyond the nearer
 * of two sides of the hull's bounding box and linked to that corner. Four corner nodes close the
 * frame, and consecutive nodes along each side are chained by edges. removeFrame deletes the nodes
 * recorded by the latest addFrame call, so it must follow one.
 */
package app.layout.planar;

import app.graph.Cursor2;
import app.graph.EdgeIterator;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.LinkedCollection;
import app.graph.ListNode;
import app.graph.Node2;
import app.layout4.GraphAdapter;
import geometry.ConvexHull;
import geometry.Point2;
import geometry.PointIterator;
import java.util.HashMap;

public class FrameLayouter {
  /**
   * Holds every node created by the latest addFrame call, both hull-linked and corner nodes; each
   * call replaces it.
   */
  private ElementList frame;

  public void addFrame(GraphAdapter graph) {
    // Maps corner points to their node; hull points absent from it are edge path points, and a
    // corner shared by two nodes keeps the later node.
    HashMap pointNodes = new HashMap();

    LinkedCollection points = new LinkedCollection();

    frame = new ElementList();

    ElementCursor cursor1 = graph.nodeCursor();

    while (cursor1.hasCurrent()) {
      Node2 node = cursor1.getElement();
      double minX = graph.getNodeX(node);
      double maxX = graph.getNodeX(node) + graph.getNodeWidth(node);
      double minY = graph.getNodeY(node);
      double maxY = graph.getNodeY(node) + graph.getNodeHeight(node);
      Point2 point = new Point2(minX, minY);
      points.add(point);
      pointNodes.put(point, node);
      point = new Point2(minX, maxY);
      points.add(point);
      pointNodes.put(point, node);
      point = new Point2(maxX, minY);
      points.add(point);
      pointNodes.put(point, node);
      point = new Point2(maxX, maxY);
      points.add(point);
      pointNodes.put(point, node);
      cursor1.advance();
    }

    EdgeIterator edgeIterator = graph.edgeIterator();
    while (edgeIterator.hasCurrent()) {
      PointIterator pointCursor = graph.getEdgePath(edgeIterator.current()).points();
      while (pointCursor.hasCurrent()) {
        points.add(pointCursor.getElement());
        pointCursor.advance();
      }
      edgeIterator.advance();
    }

    LinkedCollection hull = ConvexHull.hull(points);

    double nodeWidth = 1;
    double nodeHeight = 1;
    double frameDistance = 50;

    // Start at the extremes so the first hull point sets all four bounds.
    double minX = Double.MAX_VALUE;
    double maxX = -Double.MAX_VALUE;
    double minY = Double.MAX_VALUE;
    double maxY = -Double.MAX_VALUE;

    Cursor2 pointCursor = hull.cursor();
    while (pointCursor.hasCurrent()) {
      Point2 point = (Point2) pointCursor.get();
      if (point.getX() < minX) minX = point.getX();
      if (point.getX() > maxX) maxX = point.getX();
      if (point.getY() < minY) minY = point.getY();
      if (point.getY() > maxY) maxY = point.getY();
      pointCursor.advance();
    }

    // add frame nodes

    // list containing all frame nodes for each side
    ElementList[] sides = new ElementList[4];
    for (int i = 0; i < 4; i++) {
      sides[i] = new ElementList();
    }

    // Indexed by node index, so each original node gets at most one frame node, at the first of
    // its corners met on the hull.
    boolean[] vused = new boolean[graph.nodeIndexCount()];

    // the side on which the frame node created for a hull vertex is placed:
    // 0 = min x, 1 = max y, 2 = max x, 3 = min y
    int side = 0;

    // region of the hull walk the current point belongs to; it only ever increases
    int region = 0;

    // coordinates of the previously visited hull point
    double prevX = minX - 1;
    // Starting one unit below and left of the box gives the first point positive deltas, so it
    // never changes the region.
    double prevY = minY - 1;

    ElementList special = new ElementList();
    ListNode currentNode = hull.headNode();
    while (currentNode != null) {
      // each hull point represents node graph point or edge path point
      Point2 point = (Point2) hull.nodeValue(currentNode);
      Node2 node = (Node2) pointNodes.get(point);
      if (node != null) {
        // use node index for used information
        int nindex = node.index();

        // Transitions can chain within one point: a drop in both y and x moves region 0 to 1 and
        // then straight on to 2.
        if (region == 0 && point.getX() - prevX < 0) {
          region = 2;
        }
        if (region == 0 && point.getY() - prevY < 0) {
          region = 1;
        }
        if (region == 1 && point.getY() - prevY > 0) {
          region = 3;
        }
        if (region == 1 && point.getX() - prevX < 0) {
          region = 2;
        }
        if (region == 2 && point.getY() - prevY > 0) {
          region = 3;
        }
        // Each region picks the nearer of two sides, with ties going to the second; in region 0 a
        // point 10 right of minX and 30 below maxY takes side 0.
        if (region == 0) {
          if (point.getX() - minX < maxY - point.getY()) {
            side = 0;
          } else {
            side = 1;
          }
        }
        if (region == 1) {
          if (maxX - point.getX() < maxY - point.getY()) {
            side = 2;
          } else {
            side = 1;
          }
        }
        if (region == 2) {
          if (maxX - point.getX() < point.getY() - minY) {
            side = 2;
          } else {
            side = 3;
          }
        }
        if (region == 3) {
          if (point.getX() - minX < point.getY() - minY) {
            side = 0;
          } else {
            side = 3;
          }
        }

        // first hull point of this node
        if (!vused[nindex]) {
          // we mark node index as used
          vused[nindex] = true;

          Node2 newNode = graph.createNode();
          frame.add(newNode);
          graph.setNodeSize(newNode, nodeWidth, nodeHeight);

          // These side-0 nodes are held back and appended after the other side-0 nodes at the end
          // of the walk.
          if (region == 0 && side == 0) {
            special.add(newNode);
          } else {
            sides[side].addLast(newNode);
          }

          // The frame node sits frameDistance outside the chosen box edge and keeps the hull
          // point's other coordinate.
          if (side == 0) graph.setNodeCenter(newNode, minX - frameDistance, point.getY());
          if (side == 1) graph.setNodeCenter(newNode, point.getX(), maxY + frameDistance);
          if (side == 2) graph.setNodeCenter(newNode, maxX + frameDistance, point.getY());
          if (side == 3) graph.setNodeCenter(newNode, point.getX(), minY - frameDistance);

          // The linking edge ends exactly at the hull corner rather than at the node's center.
          graph.setEdgeTargetPoint(graph.createEdge(newNode, node), point);
        } else {
          // this node already has a frame node
          hull.removeNode(currentNode);
        }
      } else {
        // remove hull points which are not node graph points (edge path points)
        hull.removeNode(currentNode);
      }
      currentNode = hull.nextNode(currentNode);
      // Previous coordinates are updated even for dropped points, so edge path points still steer
      // region changes.
      prevX = point.getX();
      prevY = point.getY();
    }

    // side 0 nodes met while still in region 0 are appended after the others
    for (
      Cursor2 c = special.cursor(); c.hasCurrent(); c.advance()) {
      sides[0].add(c.get());
    }

    // create four additional frame points
    for (
      int i = 0; i < 4; i++) {
      // Corner i ends side i and starts side (i+1)%4, so neighbouring sides share a corner node
      // and the chain forms a closed loop.
      Node2 node = graph.createNode();
      frame.add(node);
      graph.setNodeSize(node, nodeWidth, nodeHeight);
      sides[i].addLast(node);
      sides[(i + 1) % 4].addFirst(node);
      if (i == 0) graph.setNodeCenter(node, minX - frameDistance, maxY + frameDistance);
      if (i == 1) graph.setNodeCenter(node, maxX + frameDistance, maxY + frameDistance);
      if (i == 2) graph.setNodeCenter(node, maxX + frameDistance, minY - frameDistance);
      if (i == 3) graph.setNodeCenter(node, minX - frameDistance, minY - frameDistance);
    }

    for (
      int i = 0; i < 4; i++) {
      // Every side holds at least its two corner nodes, so a first element always exists; k nodes
      // yield k-1 edges.
      ElementCursor cursor2 = sides[i].newCursor();
      Node2 fromNode = cursor2.getElement();
      Node2 toNode;
      cursor2.advance();
      while (cursor2.hasCurrent()) {
        toNode = fromNode;
        fromNode = cursor2.getElement();
        graph.createEdge(toNode, fromNode);
        cursor2.advance();
      }
    }
  }

  public void removeFrame(GraphAdapter graph) {
    // Works only after addFrame has filled frame.
    ElementCursor cursor = frame.newCursor();
    while (cursor.hasCurrent()) {
      Node2 node = cursor.getElement();
      graph.removeNode(node);
      cursor.advance();
    }
  }

}
