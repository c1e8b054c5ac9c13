package netbeans.importer;

/**
 * Where a diagram object stands: its position, its size along its axis, and whether that axis is
 * vertical.
 */
public class ObjectBounds {

  public ObjectBounds(int x, int y, int size, boolean vertical) {
    this.x = x;
    this.y = y;
    this.size = size;
    this.vertical = vertical;
  }

  public final int x;
  public final int y;
  public final int size;
  public final boolean vertical;
}
