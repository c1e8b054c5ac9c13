package diagram.layout;

import java.util.Comparator;

import app.diagram.model3.Figure;
import app.diagram.model3.Port;

/**
 * Compares two diagram <code>Port</code> objects according to target figure name.
 * Used for sorting the edges of class diagrams for layout.
 */
class EdgeTargetComparator implements Comparator {

  /** compares the two ports by target name, in descending order. */
  public int compareByTarget(Port edge1, Port edge2) {
     // use target, and sort descending
     Figure target1 = edge1.getTarget();
     Figure target2 = edge2.getTarget();
     
     // A missing target counts as an empty name, so it sorts last in descending order.
     String val1 = (target1 == null) ? "" : target1.getName();
     String val2 = (target2 == null) ? "" : target2.getName();
     int val = 0;
     // getName may still return null for a target that exists; the pair then counts as equal.
     if ((val1 != null) && (val2 != null))
      val = val2.compareTo(val1);
   
     return val;
  }
   
  /**
   * Implementation of Comparator.compare().
   */
  public int compare(Object object1, Object object2) {      
    return compareByTarget((Port)object1, (Port)object2);
  } //end compare
}
