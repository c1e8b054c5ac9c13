package graph.analysis;

import app.graph.Edge;
import app.graph.MapAccessor;
import app.graph.Node2;

////////////////////////////////////////////////////////////////////////////////

class BipartiteVisitor extends DfsBase {

  // The constructor stores the map that receives the colors.
  BipartiteVisitor(MapAccessor map) {
    colors = map;
  }

  @Override
  public void visitVertex(Node2 s, int depth) {
    // Color starting nodes
    if (colors.getObject(s) == null) {
      // Any vertex without a colour when it is visited starts a new tree and gets RED, so each
      // tree is coloured on its own.
      colors.setObject(s, BipartiteChecker.RED);
    }
  }

  // visitEdge(e) colors the endpoint "to" opposite to the other
  // endpoint if it has no color yet; otherwise it records a
  // conflict when both endpoints have the same color.
  @Override
  public void visitEdge(Edge e, Node2 to, boolean isTreeEdge) {
    Node2 from = e.opposite(to);
    if (colors.getObject(to) == null) {
      // The uncoloured endpoint gets the opposite colour. If the other end has no colour yet, it
      // becomes RED.
      colors.setObject(to, colors.getObject(from) == BipartiteChecker.RED ? BipartiteChecker.BLUE : BipartiteChecker.RED);
    } else if (colors.getObject(to) == colors.getObject(from)) {
      // Once false, the flag is never set back to true.
      bipartite = false;
    }
  }

  // The two members "colors" and "bipartite" hold the coloring 
  // and the answer.

  MapAccessor colors;
  boolean bipartite = true;
}  ////////////////////////////////////////////////////////////////////////////
