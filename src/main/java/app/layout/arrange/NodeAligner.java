/*
 * Static helpers that adjust node and edge geometry after nodes have been placed. centerInBand
 * stretches or shrinks a node to span the nodes it connects to, avoidOverlap moves one node
 * sideways until it clears the other nodes in its lane, and alignEdgeEndpoints straightens edges
 * that are already nearly parallel to one axis so they meet the overlap of their two end nodes.
 * Each works straight on the GraphAdapter's coordinates, and no state is kept between calls.
 */
package app.layout.arrange;

import geometry.Point2;
import app.graph.Edge;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.layout4.GraphAdapter;
import app.diagram.model3.Container2;
import app.diagram.model3.Port;

public class NodeAligner {
  private NodeAligner() {
  }

  /**
   * beg and end start at sentinels so that the first neighbour that counts sets both. A connected
   * horizontal bar adds the points at 90% and 10% of its width, so a single bar yields a negative
   * span and is centred on. Any other neighbour, except one joined by an ObjectFlow edge, adds the
   * points at 40% and 60% of its width. Neighbours at x=0 and x=200, both 100 wide, give beg 40
   * and end 260, so the node is placed at 40 with length 220.
   */
  static void centerInBand(GraphAdapter graph, Node2 singleNode, ValueGetter vg, ValueGetter evg) {
    double beg=99999, end=-99999;
    ElementCursor en = singleNode.neighbours();
    while (en.hasNext()) {
      Node2 node = en.getElement();
      Container2 elem = (Container2)vg.getObject(node);
      if (elem != null && elem.getTypeName().equals("HorizontalSynchronizationbar")) {
        if (singleNode.edgeTo(node) != null) {
          beg = Math.min(graph.getNodeX(node)+graph.getNodeWidth(node)*0.9, beg);
          end = Math.max(graph.getNodeX(node)+graph.getNodeWidth(node)*0.1, end);
        }
      } else {
        Edge edge = singleNode.edgeBetween(node);
        Port port = (Port)evg.getObject(edge);
        if (port == null || !port.getTypeName().equals("ObjectFlow")) {
          beg = Math.min(graph.getNodeX(node)+graph.getNodeWidth(node)*0.4, beg);
          end = Math.max(graph.getNodeX(node)+graph.getNodeWidth(node)*0.6, end);
        }
      }
      en.advance();
    }
    // A span under 50, including when nothing was counted and the node's own centre is used, gives
    // a bar of length 50 centred on the middle. The length always goes to whichever of width and
    // height is larger, and only x is moved.
    if (end-beg<50) {
      double mid = (end == -99999) ? graph.getNodeCenterX(singleNode) : beg+((end-beg)/2);
      graph.setNodeLocation(singleNode, mid-25, graph.getNodeY(singleNode));
      if (graph.getNodeWidth(singleNode) > graph.getNodeHeight(singleNode))
        graph.setNodeSize(singleNode, 50, graph.getNodeHeight(singleNode));
      else
        graph.setNodeSize(singleNode, graph.getNodeWidth(singleNode), 50);
    } else {
      graph.setNodeLocation(singleNode, beg, graph.getNodeY(singleNode));
      if (graph.getNodeWidth(singleNode) > graph.getNodeHeight(singleNode))
        graph.setNodeSize(singleNode, end-beg, graph.getNodeHeight(singleNode));
      else
        graph.setNodeSize(singleNode, graph.getNodeWidth(singleNode), end-beg);
    }
  }

  /**
   * Each neighbour's box is widened by 10 on both sides before testing. Every hit adds 20 to the
   * offset and flips the sign, always measured from the node's original x, so the candidates run
   * +20, -40, +60, and a candidate left of 0 takes the other sign. After each move the scan
   * restarts, and the node is moved once, to the first spot that touches no neighbour.
   */
  static void avoidOverlap(GraphAdapter graph, Node2 node, ElementList sameLaneNodes) {
    double offset = 0;
    int sign = -1;
    java.awt.geom.Rectangle2D nodeRect = new java.awt.geom.Rectangle2D.Double(
            graph.getNodeX(node),graph.getNodeY(node),graph.getNodeWidth(node),graph.getNodeHeight(node));
    boolean finished;
    do {
      finished = true;
      ElementCursor sa = sameLaneNodes.newCursor();
      while (sa.hasNext()) {
        Node2 neighbour = sa.getElement();
        if (neighbour != node) {
          java.awt.geom.Rectangle2D scanRect = new java.awt.geom.Rectangle2D.Double(
              graph.getNodeX(neighbour)-10,graph.getNodeY(neighbour),graph.getNodeWidth(neighbour)+20,graph.getNodeHeight(neighbour));
          if (nodeRect.intersects(scanRect)) {
            finished = false;
            offset += 20; sign *= -1;
            if (graph.getNodeX(node) + (offset*sign) < 0) sign *= -1; // don't move node to negative locations
            nodeRect = new java.awt.geom.Rectangle2D.Double(
            graph.getNodeX(node)+(offset*sign),graph.getNodeY(node),graph.getNodeWidth(node),graph.getNodeHeight(node));
            break;
          }
        }
        sa.advance();
      }
    } while (!finished);
    graph.setNodeLocation(node, nodeRect.getX(), nodeRect.getY());
  }

  /**
   * For each node and each predecessor, an edge whose endpoints differ by under 1 on the cross
   * axis gets both endpoints moved to one shared coordinate, each keeping its other coordinate.
   * The variable wider holds the node that is not larger on that axis. Its centre is used when
   * exactly one end is a synchronization bar or the other node overhangs it on both sides;
   * otherwise the middle of the integer overlap is used. Spans 0..100 and 60..160 overlap at
   * 60..100, giving 80.
   */
  static void alignEdgeEndpoints(GraphAdapter graph, ValueGetter vg, boolean horizontal) {
    ElementCursor ec = graph.nodes();
    while (ec.hasNext()) {
      Node2 elem1 = ec.getElement();
      Container2 element = (Container2)vg.getObject(elem1);
      ElementCursor en = elem1.predecessors();
      while (en.hasNext()) {
        Node2 elem2 = en.getElement();
        Container2 sbElement = (Container2)vg.getObject(elem2);
        Edge edge = elem1.edgeBetween(elem2);
        Point2 p1 = graph.getEdgeSourcePoint(edge), p2 = graph.getEdgeTargetPoint(edge);
        if (horizontal) {
          if (Math.abs(p1.x-p2.x) < 1) {
            Node2 wider, smaller;
            if (graph.getNodeWidth(elem1) > graph.getNodeWidth(elem2)) { wider = elem2; smaller = elem1; }
            else { wider = elem1; smaller = elem2; }
            double newX;
            if (exclusiveOr(ActivityNodeTypes.isSynchronizationBar(element),ActivityNodeTypes.isSynchronizationBar(sbElement))
                || (graph.getNodeX(smaller) < graph.getNodeX(wider) && graph.getNodeX(smaller) + graph.getNodeWidth(smaller)
                  > graph.getNodeX(wider) + graph.getNodeWidth(wider)))
              newX = graph.getNodeCenterX(wider);
            else {
              java.awt.Rectangle wR = new java.awt.Rectangle((int)graph.getNodeX(elem1), 0, (int)graph.getNodeWidth(elem1), 1);
              java.awt.Rectangle nR = new java.awt.Rectangle((int)graph.getNodeX(elem2), 0, (int)graph.getNodeWidth(elem2), 1);
              wR = wR.intersection(nR);
              newX = wR.x + (wR.width/2d);
            }
            graph.setEdgeSourcePoint(edge, new Point2(newX,p1.y));
            graph.setEdgeTargetPoint(edge, new Point2(newX,p2.y));
          }
        } else {
          if (Math.abs(p1.y-p2.y) < 1) {
            Node2 wider, smaller;
            if (graph.getNodeHeight(elem1) > graph.getNodeHeight(elem2)) { wider = elem2; smaller = elem1; }
            else { wider = elem1; smaller = elem2; }
            double newY;
            if (exclusiveOr(ActivityNodeTypes.isSynchronizationBar(element),ActivityNodeTypes.isSynchronizationBar(sbElement))
                  || (graph.getNodeY(smaller) < graph.getNodeY(wider) && graph.getNodeY(smaller) + graph.getNodeHeight(smaller)
                    > graph.getNodeY(wider) + graph.getNodeHeight(wider)))
              newY = graph.getNodeCenterY(wider);
            else {
              java.awt.Rectangle wR = new java.awt.Rectangle(0, (int)graph.getNodeY(elem1), 1, (int)graph.getNodeHeight(elem1));
              java.awt.Rectangle nR = new java.awt.Rectangle(0, (int)graph.getNodeY(elem2), 1, (int)graph.getNodeHeight(elem2));
              wR = wR.intersection(nR);
              newY = wR.y + (wR.height/2d);
            }
            graph.setEdgeSourcePoint(edge, new Point2(p1.x,newY));
            graph.setEdgeTargetPoint(edge, new Point2(p2.x,newY));
          }
        }
        en.advance();
      }
      ec.advance();
    }
  }

  /**
   * True when exactly one of the two arguments is true.
   */
  private static boolean exclusiveOr(boolean one, boolean two) {
    return ((one || two) && (!one || !two));
  }

}
