/*
 * Orders swim lane nodes from top to bottom by the y of their rectangle in the shared bounds map,
 * with equal y comparing as equal; every compared node needs an entry in that map.
 */
package app.diagram.layout2;

import java.awt.Rectangle;
import java.util.Comparator;
import java.util.Map;

class SwimLaneComparator implements
    Comparator
{
    final SwimLaneLayout owner;
    final Map bounds;
    
    SwimLaneComparator(SwimLaneLayout owner, Map bounds) {
        this.owner = owner;
        this.bounds = bounds;
    }
    
    public int compare(
            Object object1,
            Object object2)
    {
        Rectangle bounds1 = (Rectangle)bounds.get(object1);
        Rectangle bounds2 = (Rectangle)bounds.get(object2);
        if (bounds1.y > bounds2.y) {
            return 1;
        } else if (bounds1.y == bounds2.y) {
            return 0;
        } else {
            return -1;
        }
    }
}
