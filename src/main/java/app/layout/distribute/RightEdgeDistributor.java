/*
 * Spreads elements so their right edges are evenly spaced. They are sorted by left edge, the first
 * and last stay put, and each element between is placed from the one after it, working leftward.
 * Fewer than three elements stay unchanged.
 */
package app.layout.distribute;

import java.awt.Rectangle;

import app.layout.arrange2.LayoutUtils;
import app.diagram.model3.Container2;

public class RightEdgeDistributor implements Distributor {

    public void distribute(final Container2[] elements) {
        LayoutUtils.sortByX(elements);
        applyRightStacking(elements);
    }

    private void applyRightStacking(final Container2[] elements) {
        final int stepX = computeGap(elements);

        for (int i = elements.length - 2; i >= 1; i--) {
            final Container2 leftElement = elements[i + 1];
            final Container2 rightElement = elements[i];

            final Rectangle leftBounds = leftElement.getBounds();
            final Rectangle rightBounds = rightElement.getBounds();

            // Element i's right edge lands stepX left of element i + 1's right edge, so its own
            // width is subtracted to get x.
            final int x = (int)leftBounds.getMaxX() - stepX - rightBounds.width;
            rightBounds.setLocation(x, rightBounds.y);
            rightElement.moveChildren(rightBounds);
        }
    }

    private int computeGap(final Container2[] elements) {
        int gap = 0;
        final int size = elements.length;
        if (size > 2) {
            final Rectangle firstBounds = elements[0].getBounds();
            final Rectangle lastBounds = elements[size - 1].getBounds();
            // For example, right edges at 100 and 250 with four elements give 150 / 3 = 50, so the
            // middle right edges land at 200 and 150.
            gap = (int)(lastBounds.getMaxX() - firstBounds.getMaxX());
            if (gap == 0) {
                return gap;
            }
            gap /= (size - 1);
        }
        return gap;
    }
}
