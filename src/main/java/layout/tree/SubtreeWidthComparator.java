package layout.tree;

import java.util.Comparator;

import app.graph.Edge;
import app.graph.Node2;

/**
 * Compares two edges in terms of the total angular span of the
 * subtrees rooted at the edges' endpoints.
 */
class SubtreeWidthComparator implements Comparator {
  private final RadialTreeLayouter layouter;

  SubtreeWidthComparator(RadialTreeLayouter layouter){
    this.layouter = layouter;
  }

  public int compare (Object o1, Object o2){
    Node2 n1 = ((Edge) o1).target();
    Node2 n2 = ((Edge) o2).target();
    // Needs node data already filled by computeSpread for both targets.
    double w1 = layouter.getNodeData(n1).totalAngle();
    double w2 = layouter.getNodeData(n2).totalAngle();
    // Comparing signs of the difference, not casting it, keeps small fractional gaps distinct and
    // the order consistent.
    w1 = w1 - w2;
    if      (w1 > 0.0) { return 1; }
    else if (w1 < 0.0) { return -1; }
    return 0;
  }
}
