/*
 * Sorts ElementSettings by looking up each one's element in a rank map kept alongside the owning
 * SortStrategy, ordering them by ascending rank.
 */
package app.diagram.sort;

import java.util.Comparator;
import java.util.Map;

import app.settings.ElementSettings;

class RankComparatorByMapAlt implements Comparator {

    final Map rankMap;
    final SortStrategy owner;

    RankComparatorByMapAlt(SortStrategy owner, Map map) {
        this.owner = owner;
        this.rankMap = map;
    }

    /**
     * Each argument is cast to ElementSettings and its looked-up Integer is unboxed, so an
     * argument of another type or an element without a rank throws. Ranks 5 and 2 return 3, which
     * places the second first.
     */
    public int compare(Object o1, Object o2) {
        ElementSettings settings1 = (ElementSettings) o1;
        ElementSettings settings2 = (ElementSettings) o2;
        Integer integer1 = (Integer) rankMap.get(settings1.getElement());
        Integer integer2 = (Integer) rankMap.get(settings2.getElement());
        return integer1.intValue() - integer2.intValue();
    }
}
