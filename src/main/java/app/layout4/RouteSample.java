package app.layout4;

import geometry.Ray;

/**
 * One label candidate: segment index, parameter t, side mode, offset from the segment line, and a
 * cost that placeLabels sets to the fraction of route length before the sample.
 */
public class RouteSample implements LinkSection {
  private int index;
  private double t;
  private double cost;
  private Ray offset;
  private byte mode;
  
  public RouteSample(int index, double t, Ray offset, byte mode,
      double cost) {
    this.index = index;
    this.t = t;
    this.offset = new Ray(offset);
    this.mode = mode;
    this.cost = cost;
  }

  /**
   * Returns the index.
   * @return int
   */
  public int getIndex() {
    return index;
  }

  /**
   * Returns the t.
   * @return double
   */
  public double getT() {
    return t;
  }

  /**
   * Returns the offset.
   * @return Ray
   */
  public Ray getOffset() {
    return offset;
  }

  /**
   * Returns the mode.
   * @return byte
   */
  public byte getMode() {
    return mode;
  }

  /**
   * Returns the cost.
   * @return double
   */
  public double getCost() {
    return cost;
  }

  /** The place along the route, as the fraction of its length before the sample: the cost. */
  public double getRatio() {
    return getCost();
  }
}
