package layout.tree;

import app.graph.LinkedCollection;

/**
 * A <code>NodeBox</code> instance is attached to every node of
 * the graph that is being layouted and holds information used
 * by the layout algorithm.
 */
public class NodeBox {
  /**
   * Convex outline of this node's subtree, in coordinates whose bounding box starts at the origin.
   */
  LinkedCollection shape;
  public double leftAngle, rightAngle, radius;
  public double extraAngle;
  /**
   * Position of the node's center; relative to the shape at first, then to the parent after
   * placeSubtree rotates it.
   */
  double offsetX, offsetY;

  /**
   * Creates a node box.
   */
  NodeBox(double radius){
    this.radius = radius;
    this.shape = new LinkedCollection();
  }

  /**
   * Angle the subtree occupies at the parent; extraAngle is never set here and stays zero.
   */
  public double totalAngle(){
    return leftAngle + rightAngle + extraAngle;
  }
}
