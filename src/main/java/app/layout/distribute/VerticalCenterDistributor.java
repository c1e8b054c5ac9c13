/*
 * Spreads elements so their vertical centers are evenly spaced. They are sorted by top edge, the
 * first and last stay put, and each element between is placed from the one after it, working
 * upward. Fewer than three elements stay unchanged.
 */
package app.layout.distribute;

import java.awt.Rectangle;

import app.layout.arrange2.LayoutUtils;
import app.diagram.model3.Container2;

public class VerticalCenterDistributor implements Distributor {

    public void distribute(final Container2[] elements) {
        LayoutUtils.sortByY(elements);
        applyVerticalCentering(elements);
    }

    private void applyVerticalCentering(final Container2[] elements) {
        final int stepY = computeGap(elements);

        for (int i = elements.length - 2; i >= 1; i--) {
            final Container2 topElement = elements[i + 1];
            final Container2 bottomElement = elements[i];

            final Rectangle topBounds = topElement.getBounds();
            final Rectangle bottomBounds = bottomElement.getBounds();

            // Puts element i's center stepY above element i + 1's center. height / 2 truncates, so
            // an odd height such as 41 counts as 20.
            final int y = (topBounds.y + topBounds.height / 2 - stepY) - bottomBounds.height / 2;
            bottomBounds.setLocation(bottomBounds.x, y);
            bottomElement.moveChildren(bottomBounds);
        }
    }

    private int computeGap(final Container2[] elements) {
        int gap = 0;
        final int size = elements.length;
        if (size > 2) {
            final Rectangle firstBounds = elements[0].getBounds();
            final Rectangle lastBounds = elements[size - 1].getBounds();
            // For example, centers at 20 and 170 with four elements give 150 / 3 = 50, so the
            // middle centers land at 120 and 70.
            gap = (int)(lastBounds.getCenterY() - firstBounds.getCenterY());
            if (gap == 0) {
                return gap;
            }
            gap /= (size - 1);
        }
        return gap;
    }
}
