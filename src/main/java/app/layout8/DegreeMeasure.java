package app.layout8;

import app.graph.Node2;
import app.util.DependencyResolver;

/**
 * Queue priority used by buildTree: a node's current degree.
 */
class DegreeMeasure extends DependencyResolver {
  public int getInt(Object element) {
    return ((Node2)element).degree();
  }
}
