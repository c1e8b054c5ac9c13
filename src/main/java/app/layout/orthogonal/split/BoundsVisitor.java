/*
 * Sets the position and size of each real cluster node to the bounding box of all points on its
 * border edges. ClusterEdgeRouter walks its cluster tree with this visitor before routing edges.
 * The visitor reads the graph and the hierarchy through the router's static accessors.
 */
package app.layout.orthogonal.split;

import geometry.PointIterator;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.Node2;
import app.layout.tree.ClusterNode;
import app.layout.tree.TreeNode;
import app.layout.tree.TreeVisitor;

/**
 * Visitor which sets the bounds of every cluster node from the points
 * of its border edges.
 */
class BoundsVisitor implements TreeVisitor
{

  private final ClusterEdgeRouter router;

  private BoundsVisitor(ClusterEdgeRouter owner)
  {
    this.router = owner;
  }

  /**
   * The tag only selects this constructor from outside the class, and callers pass null.
   */
  BoundsVisitor(ClusterEdgeRouter owner, EmptyMarker tag)
  {
    this(owner);
  }

  public void visit(TreeNode ksai)
  {
    if (ksai.isVirtual()) {
      // skip virtual nodes
      return;
    }
    if (ksai.isRoot()) {
      // and the root node
      return;
    }
    Node2 gonad = ((ClusterNode) ksai).getNode();
    ClusterEdgeRouter.getLayoutGraph(router).prepareNode(gonad);

    // The maximums start at -Double.MAX_VALUE because Double.MIN_VALUE is positive. With no points
    // at all, the width -MAX_VALUE - MAX_VALUE overflows to negative infinity.
    double minX = Double.MAX_VALUE;
    double maxX = -Double.MAX_VALUE;
    double minY = Double.MAX_VALUE;
    double maxY = -Double.MAX_VALUE;

    double teilx, teily;

    // for every border edge
    EdgeIterator ei =
        ClusterEdgeRouter.getHierarchy(router).getBorderEdges(gonad)
        .edges();
    while (ei.ok()) {
      Edge dell =
          ei.edge();
      PointIterator dellCutter =
          ClusterEdgeRouter.getLayoutGraph(router).getEdgeLayout(dell).points();
      while (dellCutter.ok()) {
        teilx = dellCutter.point().getX();
        teily = dellCutter.point().getY();
        if (teilx < minX) {
          minX = teilx;
        }
        if (teilx > maxX) {
          maxX = teilx;
        }
        if (teily < minY) {
          minY = teily;
        }
        if (teily > maxY) {
          maxY = teily;
        }
        dellCutter.next();
      }
      ei.next();
    }

    // Example: the points (10, 20) and (40, 5) give location (10, 5) and size 30 by 15.
    ClusterEdgeRouter.getLayoutGraph(router).setSize(gonad, maxX - minX, maxY - minY);
    ClusterEdgeRouter.getLayoutGraph(router).setLocation(gonad, minX, minY);
  }

}
