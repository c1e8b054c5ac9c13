package app.layout.engine;

/**
 * The direction in which an edge of the orthogonal layout leaves its source: one of the four sides
 * or a set of them.
 */
public final class Direction
{
  public static final Direction TOP = new Direction(1);
  public static final Direction RIGHT = new Direction(2);
  public static final Direction BOTTOM = new Direction(4);
  public static final Direction LEFT = new Direction(8);

  private final int bits;

  private Direction(int bits)
  {
    this.bits = bits;
  }

  /** Whether this direction is, or includes, the given one. */
  public boolean matches(Direction other)
  {
    return (bits & other.bits) != 0;
  }

  /** The direction pointing the other way. */
  public Direction turnAround()
  {
    return this == TOP ? BOTTOM : this == BOTTOM ? TOP : this == LEFT ? RIGHT : LEFT;
  }

  public String toString()
  {
    return this == TOP ? "TOP" : this == RIGHT ? "RIGHT" : this == BOTTOM ? "BOTTOM" : "LEFT";
  }
}
