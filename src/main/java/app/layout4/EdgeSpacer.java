/*
 * Lets the next layouter see edge bends as obstacles by standing a square dummy node in for each
 * bend and a chain of plain edges in for each bent edge. After the next layouter runs, the
 * original edges are reinserted with bends at the dummies' current centers, and the dummies are
 * deleted. Edges without bends are left untouched, and edgeChainMap links each replaced edge to
 * its dummies in path order.
 */
package app.layout4;

import geometry.Point2;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.LinkedCollection;
import app.graph.Node2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

public class EdgeSpacer implements ChainableLayouter {
  private Layouter next;
  private double edgeSpacing;
  /**
   * Creates a new instance of self.
   */
  public EdgeSpacer() {
    this(1.0);
  }

  /**
   * Zero is accepted and gives zero-size dummies.
   */
  public EdgeSpacer(double size) {
    if (size < 0)
      throw new IllegalArgumentException("Size must be non-negative");

    edgeSpacing = size;
  }

  public boolean accept(GraphAdapter graph) {
    return next == null || next.accept(graph);
  }

  public void run(GraphAdapter graph) {
    HashMap edgeChainMap = new HashMap();

    // replace each bend by a dummy node of edge spacing size
    EdgeIterator iter = graph.edges();
    while (iter.hasCurrent()) {
      Edge e = iter.current();
      EdgePath c = graph.getEdgeGeometry(e);

      if (c.size() > 0) {
        List l = new ArrayList(c.size());
        edgeChainMap.put(e, l);

        Node2 current = e.source();
        for (int i = 0; i < c.size(); ++i) {
          Point2 p = c.getPoint(i);
          Node2 dummy = graph.createNode();

          NodeLayout nbox = graph.getNodeGeometry(dummy);
          l.add(dummy);

          nbox.setSize(edgeSpacing, edgeSpacing);

          // Centers the square on the bend: spacing 1.0 and bend (10, 20) give a box at (9.5,
          // 19.5), whose center the restore loop turns back into (10, 20).
          nbox.setLocation(p.x - edgeSpacing * 0.5,
              p.y - edgeSpacing * 0.5);

          graph.createEdge(current, dummy);
          current = dummy;
        }
        EdgePath lastSegment = graph.getEdgeGeometry(
            graph.createEdge(current, e.target()));

        // The original end and start points are kept on the outer segments, so they can be read
        // back after the next layouter has run.
        lastSegment.prependPoint(c.getEnd());
        EdgePath firstSegment = graph.getEdgeGeometry(
            ((Node2) l.get(0)).firstInEdge());
        firstSegment.appendPoint(c.getStart());

        graph.deleteEdge(e);
      }
      iter.advance();
    }

    // invoke next
    if (next != null) {
      next.run(graph);
    }

    // turn the dummy nodes back into bends
    for (Iterator it = edgeChainMap.entrySet().iterator(); it.hasNext();) {
      Entry entry = (Entry) it.next();
      
      Edge edge = (Edge) entry.getKey();
      // the edge was taken out while its chain stood in for it
      graph.reinsertEdge(edge);
      graph.clearBends(edge);
      EdgePath c = graph.getEdgeGeometry(edge);
      List l = (List) entry.getValue();

      LinkedCollection bendList = new LinkedCollection();

      // Read before the dummies are deleted, because deleting a dummy also removes the segment
      // edges that carry these points.
      Point2 end = graph.getEdgeGeometry(
          ((Node2) l.get(l.size()-1)).firstOutEdge()).getEnd();
      Point2 start = graph.getEdgeGeometry(
          ((Node2) l.get(0)).firstInEdge()).getStart();

      for (int i = 0; i < l.size(); ++i) {
        Node2 node = (Node2) l.get(i);
        NodeLayout nodeBox = graph.getNodeGeometry(node);

        // The bend is the dummy's center after the next layouter, so moving or resizing a dummy
        // moves the restored bend.
        bendList.add(new Point2(nodeBox.getX() + 0.5 * nodeBox.getWidth(),
            nodeBox.getY() + 0.5 * nodeBox.getHeight()));
        graph.deleteNode(node);
      }

      c.appendPoint(start);
      c.prependPoint(end);

      graph.setBends(edge, bendList);
    }
  }

  /**
   * @return Layouter
   */
  public Layouter getNext() {
    return next;
  }

  public void setNext(Layouter l) {
    next = l;
  }

  public Layouter getLayouter() {
    return getNext();
  }

  public void setLayouter(Layouter l) {
    setNext(l);
  }
}
