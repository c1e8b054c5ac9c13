/*
 * Orders ElementSettings objects by the Integer rank that a map from the owning SortStrategy gives
 * to each one's element, lower ranks first.
 */
package app.diagram.sort;

import java.util.Comparator;
import java.util.Map;

import app.settings.ElementSettings;

class RankComparatorByMap implements Comparator {

    final Map rankMap;
    final SortStrategy owner;

    RankComparatorByMap(SortStrategy owner, Map map) {
        this.owner = owner;
        this.rankMap = map;
    }

    /**
     * Both arguments must be ElementSettings whose element is a key in the map; otherwise the
     * cast, or the unboxing of a null rank, throws. Ranks 1 and 4 return -3.
     */
    public int compare(Object o1, Object o2) {
        ElementSettings settings1 = (ElementSettings) o1;
        ElementSettings settings2 = (ElementSettings) o2;
        Integer integer1 = (Integer) rankMap.get(settings1.getElement());
        Integer integer2 = (Integer) rankMap.get(settings2.getElement());
        return integer1.intValue() - integer2.intValue();
    }
}
