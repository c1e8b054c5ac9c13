package app.routing;

/**
 * class for storing a 2-dimensional vector.
 */
class Vector2 {
  public double x;
  public double y;
}
