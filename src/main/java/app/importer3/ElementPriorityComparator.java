/*
 * Orders diagram elements by a fixed priority: lanes 10, pools 9, everything else 0.
 */
package app.importer3;

import java.util.Comparator;

import app.diagram.DiagramElement;
import app.shapes.LaneElement;
import app.shape.PoolElement;

final class ElementPriorityComparator implements Comparator {

  /**
   * LaneElement is tested first, so an element that is both a LaneElement and a PoolElement gets
   * 10.
   */
  private int priorityOf(DiagramElement elem) {
    int val = 0;

    if (elem instanceof LaneElement) val = 10;
    else if (elem instanceof PoolElement) val = 9;

    return val;
  }

  public int compareByPriority(DiagramElement elem1, DiagramElement elem2) {
    int prio1 = priorityOf(elem1);
    int prio2 = priorityOf(elem2);

    // Priorities range from 0 to 10, so the subtraction cannot overflow. In ascending order, other
    // elements come first, then pools, then lanes. For example, comparing a lane with a pool gives
    // 10 - 9 = 1.
    return prio1 - prio2;
  }

  @Override
  public int compare(Object obj1, Object obj2) {
    DiagramElement diagramElem1 = (DiagramElement) obj1;
    DiagramElement diagramElem2 = (DiagramElement) obj2;

    return compareByPriority(diagramElem1, diagramElem2);
  }
}
