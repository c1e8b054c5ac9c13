package app.routing;

import app.graph.ListNode;

/**
 * A movable point of an edge path during routing.
 */
class SpringNode {
  /**
   * the current step size
   */
  public double stepSize;

  /** the current position */
  public double x;
  public double y;

  /** the last move vector */
  public double moveX;
  public double moveY;

  /**
   * the length of the last move
   */
  public double moveLength;

  /**
   * the length of the move before the last one
   */
  public double lastMoveLength;

  /**
   * the cosine between the last two moves
   */
  public double lastCosine;

  /**
   * the list cell that holds this node
   */
  public ListNode link;

  /**
   * the move vector before the last one
   */
  public double lastMoveX;
  public double lastMoveY;

  /**
   * the obstacle force
   */
  public double forceX;
  public double forceY;

  public double totalForce;

  public SpringNode(final double x, final double y) {
    reset();
    this.x = x;
    this.y = y;
  }

  public void reset() {
    //small non-zero move lengths avoid divisions by zero.
    lastMoveLength = 0.000001d;
    lastCosine = 0.1d;
    moveLength = 0.000001d;
    forceX = 0;
    forceY = 0;
    totalForce = 0;
    moveY = 0;
    moveX = 0;
    moveY = 0.000001d;
    stepSize = 0;
    lastMoveX = 0;
    lastMoveY = 0.000001d;
  }
}
