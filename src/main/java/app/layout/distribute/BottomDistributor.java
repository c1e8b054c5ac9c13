/*
 * Spreads elements so their bottom edges are evenly spaced. They are sorted by top edge, the first
 * and last stay put, and each element between is placed from the one after it, working backwards.
 * Fewer than three elements stay unchanged.
 */
package app.layout.distribute;

import java.awt.Rectangle;

import app.layout.arrange2.LayoutUtils;
import app.diagram.model3.Container2;

public class BottomDistributor implements Distributor {

    public void distribute(final Container2[] elements) {
        LayoutUtils.sortByY(elements);
        applyBottomAlignment(elements);
    }

    private void applyBottomAlignment(final Container2[] elements) {
        final int stepY = computeGap(elements);

        // Element i's bottom edge is set stepY above that of element i + 1, which is already
        // placed; x is kept.
        for (int i = elements.length - 2; i >= 1; i--) {
            final Container2 topElement = elements[i + 1];
            final Container2 bottomElement = elements[i];

            final Rectangle topBounds = topElement.getBounds();
            final Rectangle bottomBounds = bottomElement.getBounds();

            bottomBounds.setLocation(bottomBounds.x, (int)topBounds.getMaxY() - stepY - bottomBounds.height);
            bottomElement.moveChildren(bottomBounds);
        }
    }

    /**
     * For example, bottoms at 50 and 200 with four elements give 150 / 3 = 50, so the middle
     * bottoms land at 150 and 100.
     */
    private int computeGap(final Container2[] elements) {
        int gap = 0;
        final int size = elements.length;
        if (size > 2) {
            final Rectangle firstBounds = elements[0].getBounds();
            final Rectangle lastBounds = elements[size - 1].getBounds();
            gap = (int)(lastBounds.getMaxY() - firstBounds.getMaxY());
            if (gap == 0) {
                return gap;
            }
            gap /= (size - 1);
        }
        return gap;
    }
}
