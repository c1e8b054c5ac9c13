/*
 * Spreads elements so their top edges are evenly spaced. They are sorted by top edge, the first
 * and last stay put, and each element between is set from the one after it, working upward. Fewer
 * than three elements stay unchanged.
 */
package app.layout.distribute;

import java.awt.Rectangle;

import app.layout.arrange2.LayoutUtils;
import app.diagram.model3.Container2;

public class TopEdgeDistributor implements Distributor {

    public void distribute(final Container2[] elements) {
        LayoutUtils.sortByY(elements);
        applyTopStacking(elements);
    }

    private void applyTopStacking(final Container2[] elements) {
        final int stepY = computeGap(elements);

        for (int i = elements.length - 2; i >= 1; i--) {
            final Container2 topElement = elements[i + 1];
            final Container2 bottomElement = elements[i];

            final Rectangle topBounds = topElement.getBounds();
            final Rectangle bottomBounds = bottomElement.getBounds();

            // Element i's top is set stepY above element i + 1's top; x is kept.
            bottomBounds.setLocation(bottomBounds.x, topBounds.y - stepY);
            bottomElement.moveChildren(bottomBounds);
        }
    }

    private int computeGap(final Container2[] elements) {
        int gap = 0;
        final int size = elements.length;
        if (size > 2) {
            final Rectangle firstBounds = elements[0].getBounds();
            final Rectangle lastBounds = elements[size - 1].getBounds();
            // For example, tops at 0 and 90 with four elements give 90 / 3 = 30, so the middle
            // tops land at 60 and 30.
            gap = lastBounds.y - firstBounds.y;
            if (gap == 0) {
                return gap;
            }
            gap /= (size - 1);
        }
        return gap;
    }
}
