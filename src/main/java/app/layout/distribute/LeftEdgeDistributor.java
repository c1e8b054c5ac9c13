/*
 * Spreads elements so their left edges are evenly spaced. They are sorted by left edge, the first
 * and last stay put, and each element between is set from the one after it, working leftward.
 * Fewer than three elements stay unchanged.
 */
package app.layout.distribute;

import java.awt.Rectangle;

import app.layout.arrange2.LayoutUtils;
import app.diagram.model3.Container2;

public class LeftEdgeDistributor implements Distributor {

    public void distribute(final Container2[] elements) {
        LayoutUtils.sortByX(elements);
        applyLeftStacking(elements);
    }

    private void applyLeftStacking(final Container2[] elements) {
        final int stepX = computeGap(elements);

        for (int i = elements.length - 2; i >= 1; i--) {
            final Container2 leftElement = elements[i + 1];
            final Container2 rightElement = elements[i];

            final Rectangle leftBounds = leftElement.getBounds();
            final Rectangle rightBounds = rightElement.getBounds();

            // Only x changes; the vertical position is kept.
            rightBounds.setLocation(leftBounds.x - stepX, rightBounds.y);
            rightElement.moveChildren(rightBounds);
        }
    }

    private int computeGap(final Container2[] elements) {
        int gap = 0;
        final int size = elements.length;
        if (size > 2) {
            final Rectangle firstBounds = elements[0].getBounds();
            final Rectangle lastBounds = elements[size - 1].getBounds();
            // For example, left edges at 0 and 100 with four elements give 100 / 3 = 33, so the
            // middle edges land at 67 and 34 and the remainder falls in the first gap.
            gap = lastBounds.x - firstBounds.x;
            if (gap == 0) {
                return gap;
            }
            gap /= (size - 1);
        }
        return gap;
    }
}
