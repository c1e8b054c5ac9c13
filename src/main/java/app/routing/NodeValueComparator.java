package app.routing;

import java.util.Comparator;

import app.graph.Edge;
import app.graph.Node2;
import app.graph.ValueGetter;

/**
 * This auxiliary class orders the edges attached to a shared node
 * by the value stored for their opposite nodes.
 *
 */
class NodeValueComparator
  implements Comparator
{
  private Node2 attribute;
  private ValueGetter valueMap;

  /**
   * Construct a new comparator for the edges attached to a shared
   * node.
   *
   * @param attribute the shared node.
   * @param valueMap stores a description pane with the value information
   * for each node.
   *
   */
  public NodeValueComparator(Node2 attribute, ValueGetter valueMap)
  {
    this.attribute=attribute;
    this.valueMap=valueMap;
  }

  /**
   * Compare the value of two edges at a common end node.
   * First extract the opposite ends and next retreive and compare
   * the value data of the opposite nodes.
   *
   * @param o1 first edge.
   * @param o2 second edge.
   *
   * @return 0 if both values are equal, otherwise a negative or positive
   *    number as the value of the first edge is smaller or larger.
   */
  public int compare(Object o1, Object o2)
  {
    Edge e1=(Edge) o1, e2=(Edge) o2; 

    // Each edge is reduced to its end opposite the shared node, so both edges must touch that
    // node.
    Node2 v1=e1.opposite(attribute), v2=e2.opposite(attribute);
    // Every opposite node needs a description pane whose persistence is a CurvePersistence; any
    // other type fails the cast.
    DescriptionPane pane1=
      (DescriptionPane) valueMap.getObject(v1);
    DescriptionPane pane2=
      (DescriptionPane) valueMap.getObject(v2);
    double value1=((CurvePersistence) pane1.getPersistence()).value,
           value2=((CurvePersistence) pane2.getPersistence()).value;
    // Comparing with explicit less and greater tests keeps large differences from overflowing, but
    // a NaN value compares equal to everything.
    if (value1<value2) return -1;
    else if (value1>value2) return 1;
    else return 0;
  }
}
