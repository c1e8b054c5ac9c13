/*
 * Spreads elements so their horizontal centers are evenly spaced. They are sorted by left edge,
 * the first and last stay put, and each element between is placed from the one after it, right to
 * left. Fewer than three elements stay unchanged.
 */
package app.layout.distribute;

import java.awt.Rectangle;

import app.layout.arrange2.LayoutUtils;
import app.diagram.model3.Container2;

public class HorizontalCenterDistributor implements Distributor {

    public void distribute(final Container2[] elements) {
        LayoutUtils.sortByX(elements);
        applyCenterAlignment(elements);
    }

    private void applyCenterAlignment(final Container2[] elements) {
        final int stepX = computeGap(elements);

        for (int i = elements.length - 2; i >= 1; i--) {
            final Container2 leftElement = elements[i + 1];
            final Container2 rightElement = elements[i];

            final Rectangle leftBounds = leftElement.getBounds();
            final Rectangle rightBounds = rightElement.getBounds();

            // Puts element i's center stepX left of element i + 1's center. width / 2 truncates,
            // so an odd width such as 41 counts as 20.
            final int x = (leftBounds.x + leftBounds.width / 2 - stepX) - rightBounds.width / 2;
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
            // For example, centers at 50 and 350 with four elements give 300 / 3 = 100; the cast
            // truncates the double difference.
            gap = (int)(lastBounds.getCenterX() - firstBounds.getCenterX());
            if (gap == 0) {
                return gap;
            }
            gap /= (size - 1);
        }
        return gap;
    }
}
