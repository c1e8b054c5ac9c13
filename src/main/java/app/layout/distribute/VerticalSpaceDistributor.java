/*
 * Makes the empty gaps between vertically adjacent elements equal. They are sorted by top edge,
 * the first and last stay put, and each element between is set just above the one after it. Fewer
 * than three elements stay unchanged.
 */
package app.layout.distribute;

import java.awt.Rectangle;

import app.layout.arrange2.LayoutUtils;
import app.diagram.model3.Container2;

public class VerticalSpaceDistributor implements Distributor {

    public void distribute(final Container2[] elements) {
        LayoutUtils.sortByY(elements);
        applyVerticalSpacing(elements);
    }

    private void applyVerticalSpacing(final Container2[] elements) {
        final int stepY = computeSpacing(elements);

        for (int i = elements.length - 2; i >= 1; i--) {
            final Container2 topElement = elements[i + 1];
            final Container2 bottomElement = elements[i];

            final Rectangle topBounds = topElement.getBounds();
            final Rectangle bottomBounds = bottomElement.getBounds();

            // Element i's bottom edge lands stepY above element i + 1's top; x is kept.
            bottomBounds.setLocation(bottomBounds.x, topBounds.y - bottomBounds.height - stepY);
            bottomElement.moveChildren(bottomBounds);
        }
    }

    private int computeSpacing(final Container2[] elements) {
        final int size = elements.length;
        if (size > 2) {
            // The union's height minus all heights, shared over size - 1 gaps. For example, first
            // at y 0 and last at y 150, with heights 10, 20, 30 and 10, give (160 - 70) / 3 = 30,
            // so the middle elements go to y 90 and 40.
            int totalHeight = elements[0].getBounds().union(elements[size - 1].getBounds()).height;
            for (int i = size - 1; i >= 0; i--) {
                totalHeight -= elements[i].getBounds().height;
            }
            return totalHeight / (size - 1);
        }
        return 0;
    }
}
