/*
 * Orders diagram elements by where their ids first appear in a depth-first walk. The walk starts
 * from the diagram's root ids and follows each element's connected ids. The constructor builds
 * that ordered id list once, and compare only looks ids up in it, so changes made to the diagram
 * afterwards do not affect the order.
 */
package app.diagram.sort;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;

class DependencyOrderComparator implements Comparator {

    /**
     * Ids in first-visit order; an id's position in this list is its sort key.
     */
    private ArrayList orderedIds;

    DependencyOrderComparator(Diagram2 diagram) {
        ArrayList list = new ArrayList();
        collectIds(list, diagram.getRootIds(), diagram);
        orderedIds = list;
    }

    /**
     * The contains check adds each id only once, so cycles among connected ids cannot recurse
     * forever. An id with no matching element is still listed but not expanded.
     */
    private static void collectIds(Collection collection, String[] ids, Diagram2 diagram) {
        if (ids == null) {
            return;
        }
        for (int i = 0; i < ids.length; i++) {
            String id = ids[i];
            if (!collection.contains(id)) {
                collection.add(id);
                DiagramElement element = diagram.getElementById(id);
                if (element != null) {
                    collectIds(collection, element.getConnectedIds(), diagram);
                }
            }
        }
    }

    public int compare(Object o1, Object o2) {
        if (o1 instanceof DiagramElement && o2 instanceof DiagramElement) {
            String id1 = ((DiagramElement) o1).getId();
            String id2 = ((DiagramElement) o2).getId();
            int index1 = orderedIds.indexOf(id1);
            int index2 = orderedIds.indexOf(id2);
            // Ids missing from the walk sort after every listed id; two missing ids, or arguments
            // that are not elements, compare equal. Listed ids at positions 2 and 5 return -3.
            if (index2 == -1 && index1 == -1) {
                return 0;
            }
            else if (index2 == -1) {
                return -1;
            }
            else if (index1 == -1) {
                return 1;
            }
            return index1 - index2;
        }
        return 0;
    }
}
