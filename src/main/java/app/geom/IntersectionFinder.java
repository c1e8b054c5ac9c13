package app.geom;

import java.util.Collection;

/**
 * Hands each pair of the items to an intersection handler, which tests whether the two intersect
 * (labels, node boxes and edge segments each know their own shape).
 */
public final class IntersectionFinder {

    private IntersectionFinder() {
    }

    public static void findIntersections(Collection items, IntersectionHandler handler) {
        Object[] all = items.toArray();
        for (int i = 0; i < all.length; i++) {
            for (int j = i + 1; j < all.length; j++) {
                handler.checkIntersection(all[i], all[j]);
            }
        }
    }
}
