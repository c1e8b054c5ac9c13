/*
 * Orders layout elements by the ascending left edge of their bounds for LayoutUtils.sortByX; the
 * sign of the x difference decides.
 */
package app.layout.arrange2;

import java.awt.Rectangle;
import java.util.Comparator;

import app.diagram.model3.Container2;

final class LeftEdgeComparator implements Comparator {
    public int compare(Object o1, Object o2) {
        final Rectangle r1 = ((Container2)o1).getBounds();
        final Rectangle r2 = ((Container2)o2).getBounds();
        return r1.x - r2.x;
    }
}
