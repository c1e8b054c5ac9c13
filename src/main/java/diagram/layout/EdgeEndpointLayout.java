/*
 * Runs a wrapped Layouter with flagged edges hidden, then routes those edges itself. applyLayout
 * and tryLayout both take every flagged edge out of the graph into a stash and put them all back
 * once the delegate's work or check is done. placeEndpoints then looks at each node, counts which
 * quadrants its other edges leave toward, and gives each flagged outgoing edge bend points around
 * the source node's box. Its first edges go to the least-used corners, and later ones take fixed
 * places on the sides.
 */
package diagram.layout;

import geometry.Point2;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.ElementCursor;
import app.graph.Node2;
import app.layout4.EdgePath;
import app.layout4.GraphAdapter;
import app.layout4.NodeLayout;
import app.layout4.Layouter;
import app.layout4.LayouterDecorator;

public class EdgeEndpointLayout extends LayouterDecorator {
  /**
   * Corner codes: SIDE_ONE is right and toward smaller y, SIDE_TWO is right and toward larger y,
   * SIDE_THREE and SIDE_FOUR are the same on the left.
   */
  static private final byte SIDE_ONE = 1, SIDE_TWO = 2, SIDE_THREE = 3, SIDE_FOUR = 4;
  /**
   * Distance of the bend points outside the node's box.
   */
  static private final int LABEL_OFFSET = 60;
  /**
   * Holds flagged edges only while the delegate runs; restoreStashedEdges leaves it empty again.
   */
  private EdgeList stash = new EdgeList();
  public EdgeEndpointLayout() {
  }

  public EdgeEndpointLayout(Layouter deleg) {
    this();
    setLayouter(deleg);
  }

  public void applyLayout(GraphAdapter graph) {
    if (getLayouter() != null) {
      stashFlaggedEdges(graph);
      applyDecorated(graph);
      restoreStashedEdges(graph);
      placeEndpoints(graph);
    } else {
      placeEndpoints(graph);
    }
  }

  public boolean tryLayout(GraphAdapter graph) {
    if (getLayouter() == null) {
      return true;
    } else {
      stashFlaggedEdges(graph);
      boolean res = canDecorate(graph);
      restoreStashedEdges(graph);
      return res;
    }
  }

  /**
   * distrib is indexed [left 0 / right 1][smaller y 0 / larger y 1] relative to the node centre.
   */
  public void placeEndpoints(GraphAdapter graph) {
    int[][] distrib = new int[2][2];
    Edge edge;
    ElementCursor en = graph.nodes();
    while (en.hasNext()) {
      Node2 node = en.getElement();
      countSides(graph, node, distrib);
      int num = 0;
      EdgeIterator ep = node.outEdges();
      while (ep.hasNext()) {
        edge = ep.current();
        if (edge.isFlagged()) {
          // The counter runs 1 to 8 and then wraps to 0, which falls into the corner branch.
          num = ++num % 9;
          EdgePath geom = graph.getEdgeGeometry(edge);
          NodeLayout nodeGeom = graph.getNodeGeometry(edge.getSourceNode());
          double x = nodeGeom.getX(), y = nodeGeom.getY(), w = nodeGeom.getWidth(), h = nodeGeom.getHeight();
          geom.clearBendPoints();
          // Counts 0 to 4 route around a corner with three bend points. For a box at 0,0 of 100 by
          // 40, SIDE_ONE gives bends (75,-60), (160,-60) and (160,10), with endpoint offset
          // (25,-10).
          if (num <= 4) {
            Point2 labPosition = null;
            switch(pickSide(distrib)) {
              case SIDE_ONE: labPosition = new Point2(w/4, -h/4);
                geom.addBendPoint(x+w-w/4, y-LABEL_OFFSET);
                geom.addBendPoint(x+w+LABEL_OFFSET, y-LABEL_OFFSET);
                geom.addBendPoint(x+w+LABEL_OFFSET, y+h/4);
                // A used corner is set to Integer.MAX_VALUE so the node's next flagged edge avoids
                // it; once all four are used the tie goes to SIDE_ONE.
                distrib[1][0] = Integer.MAX_VALUE; break;
              case SIDE_TWO: labPosition = new Point2(w/4, h/4);
                geom.addBendPoint(x+w-w/4, y+h+LABEL_OFFSET);
                geom.addBendPoint(x+w+LABEL_OFFSET, y+h+LABEL_OFFSET);
                geom.addBendPoint(x+w+LABEL_OFFSET, y+h-h/4);
                distrib[1][1] = Integer.MAX_VALUE; break;
              case SIDE_THREE: labPosition = new Point2(-w/4, -h/4);
                geom.addBendPoint(x+w/4, y-LABEL_OFFSET);
                geom.addBendPoint(x-LABEL_OFFSET, y-LABEL_OFFSET);
                geom.addBendPoint(x-LABEL_OFFSET, y+h/4);
                distrib[0][0] = Integer.MAX_VALUE; break;
              case SIDE_FOUR: labPosition = new Point2(-w/4, h/4);
                geom.addBendPoint(x+w/4, y+h+LABEL_OFFSET);
                geom.addBendPoint(x-LABEL_OFFSET, y+h+LABEL_OFFSET);
                geom.addBendPoint(x-LABEL_OFFSET, y+h-h/4);
                distrib[0][1] = Integer.MAX_VALUE; break;
            }
            geom.setSourceOffset(labPosition);
            geom.setTargetOffset(labPosition);
          } else {
            Point2 labPosition = null, labPosition2 = null;
            switch(num) {
              case 5: labPosition = new Point2(-w/6, -h/6); labPosition2 = new Point2(w/6, -h/6);
                geom.addBendPoint(x+w/3, y-LABEL_OFFSET);
                geom.addBendPoint(x+w/3*2, y-LABEL_OFFSET); break;
              case 6: labPosition = new Point2(-w/6, h/6); labPosition2 = new Point2(w/6, h/6);
                geom.addBendPoint(x+w/3, y+h+LABEL_OFFSET);
                geom.addBendPoint(x+w/3*2, y+h+LABEL_OFFSET); break;
              case 7: labPosition = new Point2(w/2, -h/6); labPosition2 = new Point2(w/2, h/6);
                geom.addBendPoint(x+w+LABEL_OFFSET, y+h/3);
                geom.addBendPoint(x+w+LABEL_OFFSET, y+h/3*2); break;
              case 8: labPosition = new Point2(-w/2, -h/6); labPosition2 = new Point2(-w/2, h/6);
                geom.addBendPoint(x-LABEL_OFFSET, y+h/3);
                geom.addBendPoint(x-LABEL_OFFSET, y+h/3*2); break;
            }
            geom.setSourceOffset(labPosition);
            geom.setTargetOffset(labPosition2);
          }

        }
        ep.advance();
      }
      en.advance();
    }
  }

  /**
   * The left column wins only when its smaller count is strictly lower, so ties go to the right;
   * within a column, ties go to the smaller-y corner.
   */
  private int pickSide(int[][] distrib) {
    if (Math.min(distrib[0][0], distrib[0][1]) < Math.min(distrib[1][0], distrib[1][1]))
      if (distrib[0][0] <= distrib[0][1]) return SIDE_THREE; else return SIDE_FOUR;
    else
    if (distrib[1][0] <= distrib[1][1]) return SIDE_ONE; else return SIDE_TWO;
  }

  /**
   * Clears res and counts each unflagged incident edge by the quadrant of the point where it
   * leaves the node: its nearest bend point if it has any, otherwise the far endpoint. A point
   * level with the centre counts toward the right or larger-y side.
   */
  private void countSides(GraphAdapter graph, Node2 node, int[][] res) {
    res[0][0] = res[0][1] = res[1][0] = res[1][1] = 0;
    EdgeIterator ep = node.incidentEdges();
    while (ep.hasNext()) {
      Edge edge = ep.current();
      if (!edge.isFlagged()) {
        Point2 nodeCen = graph.getNodeCenter(node);
        EdgePath geom = graph.getEdgeGeometry(edge);
        Point2 point;
        if (geom.bendPointCount() == 0) {
          if (edge.getSourceNode() == node) point = graph.getEdgeTargetPoint(edge);
          else point = graph.getEdgeSourcePoint(edge);
        } else {
          if (edge.getSourceNode() == node) point = geom.bendPoint(0);
          else point = geom.bendPoint(geom.bendPointCount()-1);
        }
        res[point.getX() - nodeCen.getX() >= 0 ? 1 : 0][point.getY() - nodeCen.getY() >= 0 ? 1 : 0]++;
      }
      ep.advance();
    }

  }

  private void stashFlaggedEdges(GraphAdapter graph) {
    EdgeIterator e = graph.edges();
    while (e.hasNext()) {
      if (e.current().isFlagged()) {
        stash.add(e.current()); graph.removeEdge(e.current());
      }
      e.advance();
    }
  }

  private void restoreStashedEdges(GraphAdapter graph) {
    while (!stash.isEmpty()) {
      graph.restoreEdge(stash.removeFirst());
    }
  }

}
