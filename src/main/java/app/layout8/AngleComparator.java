/*
 * Orders two edges by the angles an EdgeMap holds for them, with the smaller angle first.
 */
package app.layout8;

import java.util.Comparator;

import app.graph.Edge;
import app.graph.EdgeMap;

class AngleComparator implements Comparator {
  EdgeMap angles;
  private final RadialLayout owner;

  AngleComparator(RadialLayout owner,EdgeMap angles) {
    this.owner = owner;
    this.angles = angles;
  }

  /**
   * The sign of the difference is returned rather than a cast, so angles 0.4 and 0.1 give 1
   * instead of a truncated 0.
   */
  public int compare(Object arg0, Object arg1) {
    Edge edge1 = (Edge)arg0;
    Edge edge2 = (Edge)arg1;
    double diff = angles.getAngle(edge1) - angles.getAngle(edge2);
    if (diff > 0D) return 1;
    else if (diff < 0D) return -1;
    return 0;
  }
}
