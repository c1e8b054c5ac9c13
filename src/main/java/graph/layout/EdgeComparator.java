/*
 * Compares edges, or nodes in one mode, for sorting, using a caller-supplied order indexed by node
 * index and a mode fixed at construction. The two NODE_*_FIRST modes rank by one end node's order,
 * then that end's side-and-position key, then the other end the same way. The *_ONLY edge modes
 * use one end's key alone, and the *_VALUE modes rank by one end node and break ties on x
 * coordinates. An unknown mode throws IllegalStateException on the first comparison.
 */
package graph.layout;

import app.graph.Edge;
import app.graph.Node2;
import geometry.Point2;
import app.layout4.GraphAdapter;
import app.layout4.PortConstraint;

import java.util.Comparator;

class EdgeComparator implements Comparator {
  public final static byte MODE_NODE_START_FIRST = 0;
  public final static byte MODE_NODE_END_FIRST = 1;
  public final static byte MODE_NODE_ONLY = 2;
  public final static byte MODE_START_ONLY = 3;
  public final static byte MODE_END_ONLY = 4;

  public final static byte MODE_START_VALUE = 5;
  public final static byte MODE_END_VALUE = 6;

  protected int[] nodeOrder;
  protected byte mode;

  public EdgeComparator(int[] nodeOrder, byte mode) {
    this.nodeOrder = nodeOrder;
    this.mode = mode;
  }

  public int compare(Object arg1, Object arg2) {
    Edge e1 = null, e2 = null;
    Node2 n1 = null, n2 = null;
    Node2 sn1, sn2;
    Node2 en1, en2;
    GraphAdapter g = null;
    int r = 0;

    switch (mode) {
    // This mode starts from the target: target node order, then target key, then source node order
    // and source key.
    case MODE_NODE_START_FIRST:
      e1 = (Edge) arg1;
      e2 = (Edge) arg2;
      g = (GraphAdapter) e1.getGraph();

      sn1 = e1.target();
      sn2 = e2.target();
      r = nodeOrder[sn1.index()] - nodeOrder[sn2.index()];
      if (r == 0) {
        r = endKey(PortConstraint.getTargetConstraint(g, e1), g.getTargetPoint(e1)) -
            endKey(PortConstraint.getTargetConstraint(g, e2), g.getTargetPoint(e2));
        if (r == 0) {
          en1 = e1.source();
          en2 = e2.source();
          r = nodeOrder[en1.index()] - nodeOrder[en2.index()];
          if (r == 0) {
            r = startKey(PortConstraint.getSourceConstraint(g, e1), g.getSourcePoint(e1)) -
                startKey(PortConstraint.getSourceConstraint(g, e2), g.getSourcePoint(e2));
          }
        }
      }
      break;

    // Mirror of the mode above, starting from the source end.
    case MODE_NODE_END_FIRST:
      e1 = (Edge) arg1;
      e2 = (Edge) arg2;
      g = (GraphAdapter) e1.getGraph();

      en1 = e1.source();
      en2 = e2.source();
      r = nodeOrder[en1.index()] - nodeOrder[en2.index()];
      if (r == 0) {
        r = startKey(PortConstraint.getSourceConstraint(g, e1), g.getSourcePoint(e1)) -
            startKey(PortConstraint.getSourceConstraint(g, e2), g.getSourcePoint(e2));
        if (r == 0) {
          sn1 = e1.target();
          sn2 = e2.target();
          r = nodeOrder[sn1.index()] - nodeOrder[sn2.index()];
          if (r == 0) {
            r = endKey(PortConstraint.getTargetConstraint(g, e1), g.getTargetPoint(e1)) -
                endKey(PortConstraint.getTargetConstraint(g, e2), g.getTargetPoint(e2));

          }
        }
      }
      break;
    case MODE_START_ONLY:
      e1 = (Edge) arg1;
      e2 = (Edge) arg2;
      g = (GraphAdapter) e1.getGraph();
      r = startKey(PortConstraint.getSourceConstraint(g, e1), g.getSourcePoint(e1)) -
          startKey(PortConstraint.getSourceConstraint(g, e2), g.getSourcePoint(e2));
      break;
    case MODE_END_ONLY:
      e1 = (Edge) arg1;
      e2 = (Edge) arg2;
      g = (GraphAdapter) e1.getGraph();
      r = endKey(PortConstraint.getTargetConstraint(g, e1), g.getTargetPoint(e1)) -
          endKey(PortConstraint.getTargetConstraint(g, e2), g.getTargetPoint(e2));
      break;

    case MODE_NODE_ONLY:
      n1 = (Node2) arg1;
      n2 = (Node2) arg2;
      r = nodeOrder[n1.index()] - nodeOrder[n2.index()];
      break;

    // Ties in the target node's order fall back to target x, then source x. Taking the sign of the
    // double difference keeps gaps under 1 from becoming 0, as an int cast would.
    case MODE_START_VALUE:
      e1 = (Edge) arg1;
      e2 = (Edge) arg2;
      g = (GraphAdapter) e1.getGraph();
      sn1 = e1.target();
      sn2 = e2.target();
      r = nodeOrder[sn1.index()] - nodeOrder[sn2.index()];
      if (r == 0) {
        double t = g.getTargetPoint(e1).x - g.getTargetPoint(e2).x;
        if (t == 0) {
          t = g.getSourcePoint(e1).x - g.getSourcePoint(e2).x;
        }

        if (t < 0) {
          r = -1;
        }
        else if (t > 0) {
          r = 1;
        }
        else {
          r = 0;
        }
      }
      break;

    // Same as MODE_START_VALUE with source and target swapped.
    case MODE_END_VALUE:
      e1 = (Edge) arg1;
      e2 = (Edge) arg2;
      g = (GraphAdapter) e1.getGraph();
      en1 = e1.source();
      en2 = e2.source();

      r = nodeOrder[en1.index()] - nodeOrder[en2.index()];
      if (r == 0) {
        double t = g.getSourcePoint(e1).x - g.getSourcePoint(e2).x;
        if (t == 0) {
          t = g.getTargetPoint(e1).x - g.getTargetPoint(e2).x;
        }

        if (t < 0) {
          r = -1;
        }
        else if (t > 0) {
          r = 1;
        }
        else {
          r = 0;
        }
      }
      break;
    default:
      throw new IllegalStateException("Unknown mode " + mode);
    }

    return r;
  }

  /**
   * Places each side in its own band: north near -20000, west near -10000, other sides near 0 and
   * east near 10000. Inside a band, fixed ports shift by their truncated coordinate, and free
   * ports and null constraints take the band value or 0. Example: a fixed east port at y 30 gives
   * 9970, and a fixed west port at y 30 gives -9970. The bands stay apart while coordinates stay
   * under 5000 in magnitude.
   */
  private final int startKey(PortConstraint c, Point2 p) {
    if (c == null) {
      return 0;
    }
    int x = c.isFixed() ? (int) p.x : 0;
    int y = c.isFixed() ? (int) p.y : 0;
    if (c.isAtEast()) {
      return 10000 - y;
    }
    if (c.isAtWest()) {
      return -10000 + y;
    }
    if (c.isAtNorth()) {
      return -20000 - x;
    }
    return x;
  }

  /**
   * Same banding as startKey, but south takes the lowest band and the coordinate's sign inside the
   * east and west bands is reversed, so the two keys order a side's ports in opposite directions.
   */
  private final int endKey(PortConstraint c, Point2 p) {
    if (c == null) {
      return 0;
    }
    int x = c.isFixed() ? (int) p.x : 0;
    int y = c.isFixed() ? (int) p.y : 0;
    if (c.isAtEast()) {
      return 10000 + y;
    }
    if (c.isAtWest()) {
      return -10000 - y;
    }
    if (c.isAtSouth()) {
      return -20000 - x;
    }
    return x;
  }

  /**
   * Two comparators are equal when their modes match and they share the same nodeOrder array
   * instance; arrays with equal contents but different identity do not count.
   */
  public boolean equals(Object obj) {
    if (!(obj instanceof EdgeComparator)) {
      return false;
    }
    else {
      return (this == obj) ||
          ( (nodeOrder == ( (EdgeComparator) obj).nodeOrder) &&
           (mode == ( (EdgeComparator) obj).mode));
    }
  }

}
