package v.model2;

/**
 * Represents any region in a source file.
 */
public abstract class Region {
  /**
   * Positions are plain ints with no check that the start point precedes the end point; setters
   * accept any value.
   */
  private String name;
  /**
   * Initial region point coordinates.
   */
  private int x1, y1;
  /**
   * Final region point coordinates.
   */
  private int x2, y2;

  public void setName(String lAName) {
    name = lAName;
  }

  public String getName() {
    return name;
  }

  public int getX1() {
    return x1;
  }

  public void setX1(int id) {
    x1 = id;
  }

  public int getY1() {
    return y1;
  }

  public void setY1(int id) {
    y1 = id;
  }

  public int getX2() {
    return x2;
  }

  public void setX2(int id) {
    x2 = id;
  }

  public int getY2() {
    return y2;
  }

  public void setY2(int id) {
    y2 = id;
  }

  /**
   * @return String
   */
  public String getDisplayName() {
    // Subclasses may override this to show something other than the plain name, and lookups by
    // name compare against it.
    return getName();
  }
}
