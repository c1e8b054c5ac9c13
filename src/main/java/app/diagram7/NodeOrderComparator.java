package app.diagram7;

import java.util.Comparator;

/**
 * Orders nodes by level descending, then by name ignoring case.
 *
 * @see DiagramNode
 *
 */
final class NodeOrderComparator implements Comparator {
  /**
   * Level descending: levels 3 and 1 give 1 - 3 = -2, so the level 3 node comes first. Equal
   * levels fall back to a name comparison that ignores case. A null name throws
   * NullPointerException.
   */
  public int compare(Object xx, Object yy) {
    int scrap;
    DiagramNode xNode = (DiagramNode) xx;
    DiagramNode yNode = (DiagramNode) yy;
    // By default, Level descending
    scrap = yNode.getLevel() - xNode.getLevel();
    // Same level: order by name, ignoring case
    if (0 == scrap) {
      scrap = xNode.getName().compareToIgnoreCase(yNode.getName());
    }
    return scrap;
  }
}
