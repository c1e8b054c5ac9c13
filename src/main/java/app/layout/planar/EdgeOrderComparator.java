/*
 * Sorts edges at a node by their far endpoint's position in a vertex order; setOrder and setNode
 * must be called before compare.
 */
package app.layout.planar;

import app.graph.Edge;
import app.graph.Node2;
import java.util.Comparator;

class EdgeOrderComparator implements Comparator {

  Node2 node;
  int[] order;

  public void setOrder(int[] vertexOrder) {
    order = vertexOrder;
  }

  public void setNode(Node2 n) {
    node = n;
  }

  public int compare(Object obj1, Object obj2) {
    Edge e1 = (Edge) obj1;
    Edge e2 = (Edge) obj2;

    int n = order[node.index()];

    int v1 = order[e1.opposite(node).index()] - n;
    int v2 = order[e2.opposite(node).index()] - n;

    // Earlier neighbours come before later ones, each group in descending order: for a node at
    // order 5, neighbours 2,3,7,9 sort as 3,2,9,7.
    if (v1 > 0 && v2 > 0 || v1 < 0 && v2 < 0)
      if (v1 > v2) return -1;
      else if (v1 < v2) return 1;
      else return 0;
    else if (v1 > v2) return 1;
    else if (v1 < v2) return -1;
    else return 0;
  }
}
