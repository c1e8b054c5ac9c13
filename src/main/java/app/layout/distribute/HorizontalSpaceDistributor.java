/*
 * Makes the empty gaps between horizontally adjacent elements equal. They are sorted by left edge,
 * the first and last stay put, and each element between is set against the left side of the one
 * after it. Fewer than three elements stay unchanged.
 */
package app.layout.distribute;

import java.awt.Rectangle;

import app.layout.arrange2.LayoutUtils;
import app.diagram.model3.Container2;

public class HorizontalSpaceDistributor implements Distributor {

    public void distribute(final Container2[] elements) {
        LayoutUtils.sortByX(elements);
        applyHorizontalSpacing(elements);
    }

    private void applyHorizontalSpacing(final Container2[] elements) {
        final int stepX = computeSpacing(elements);

        for (int i = elements.length - 2; i >= 1; i--) {
            final Container2 leftElement = elements[i + 1];
            final Container2 rightElement = elements[i];

            final Rectangle leftBounds = leftElement.getBounds();
            final Rectangle rightBounds = rightElement.getBounds();

            // Element i's right edge lands stepX before element i + 1's left edge; y is kept.
            final int x = leftBounds.x - rightBounds.width - stepX;
            rightBounds.setLocation(x, rightBounds.y);
            rightElement.moveChildren(rightBounds);
        }
    }

    private int computeSpacing(final Container2[] elements) {
        final int size = elements.length;
        if (size > 2) {
            // The union's span minus all widths, shared over size - 1 gaps. For example, first at
            // x 0 and last at x 180, with widths 20, 30, 40 and 20, give (200 - 110) / 3 = 30, so
            // the middle elements go to x 110 and 50.
            int totalWidth = elements[0].getBounds().union(elements[size - 1].getBounds()).width;
            for (int i = size - 1; i >= 0; i--) {
                totalWidth -= elements[i].getBounds().width;
            }
            return totalWidth / (size - 1);
        }
        return 0;
    }
}
