package graph.analysis;

import app.graph.Graph;
import app.graph.MapAccessor;
import java.awt.Color;

//////////////////////////////////////////////////////////////////////////////

public class BipartiteChecker {

  // Determines if a graph is bipartite, that is, if 
  // the nodes can be two-colored so that no two nodes with 
  // the same color share an edge. 
  public static boolean isBipartite(Graph g) {
    // A temporary map holds the colouring and is released before returning.
    MapAccessor map = g.createNodeMap();
    boolean ans = isBipartite(g, map);
    g.disposeNodeMap(map);
    return ans;
  }


  // Determines if a graph is bipartite, that is, if 
  // the nodes can be two-colored so that no two nodes with 
  // the same color share an edge. The coloring is stored in map.
  public static boolean isBipartite(Graph g, MapAccessor map) {
    BipartiteVisitor v = new BipartiteVisitor(map);
    v.start(g);
    return v.bipartite;
  }

  /**
   * Colours are compared by identity, so only these two objects count as valid colours.
   */
  public static final Object RED = Color.red;
  public static final Object BLUE = Color.blue;
}
