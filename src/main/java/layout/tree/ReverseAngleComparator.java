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
 * <strong>Warning: </strong>The difference is truncated to an
 * integer, so nearly equal positions compare as equal and the
 * relation is not transitive.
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

    // Scaling by 100 before truncating keeps differences down to 0.01 apart distinct; a larger
    // center Y in o1 gives a negative result, so o1 sorts first.
    return (int)(100.0 *
        (graph.getNodeCenterY(n2) - graph.getNodeCenterY(n1)));
  }
}
