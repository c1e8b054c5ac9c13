/*
 * Orders diagram elements by the Integer rank each one has in a map handed over by the owning
 * SortStrategy, lower ranks first.
 */
package app.diagram.sort;

import java.util.Comparator;
import java.util.Map;

import app.diagram.DiagramElement;

class ElementRankComparator implements Comparator {

    final Map rankMap;
    final SortStrategy owner;

    ElementRankComparator(SortStrategy owner, Map map) {
        this.owner = owner;
        this.rankMap = map;
    }

    /**
     * Every compared element must be a key in the map, because a missing entry yields null and
     * unboxing it throws. Ranks 3 and 7 return -4, so the first element sorts ahead.
     */
    public int compare(Object o1, Object o2) {
        DiagramElement e1 = (DiagramElement) o1;
        DiagramElement e2 = (DiagramElement) o2;
        Integer integer1 = (Integer) rankMap.get(e1);
        Integer integer2 = (Integer) rankMap.get(e2);
        return integer1.intValue() - integer2.intValue();
    }
}
