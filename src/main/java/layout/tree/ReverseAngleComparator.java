package layout.tree;

import java.util.Comparator;

import app.graph.Edge;
import app.graph.Node2;
import app.layout4.GraphAdapter;

/**
 * Compares two edges by the vertical center positions of their
 * target nodes, so that edges become sorted in descending order
 * of those positions.
 * <p>
 * <strong>Note: </strong>The positions are compared exactly,
 * so nearly equal positions stay distinct and the relation is
 * transitive.
 */
class ReverseAngleComparator implements Comparator {

  /***
   * Compares the two objects, which must be edges.
   */
  public int compare (Object o1, Object o2){
    // Both arguments are cast to Edge, so any other object type throws ClassCastException.
    Node2 n1 = ((Edge) o1).target();
    Node2 n2 = ((Edge) o2).target();
    // the graph of the first target node is used for both
    GraphAdapter graph = (GraphAdapter)n1.getGraph();

    // Comparing the centers exactly keeps any differing positions distinct; a larger
    // center Y in o1 gives a negative result, so o1 sorts first.
    return Double.compare(graph.getNodeCenterY(n2),
        graph.getNodeCenterY(n1));
  }
}
