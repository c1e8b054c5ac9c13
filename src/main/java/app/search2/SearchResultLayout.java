/*
 * Places topic panels in a single column, with the "more" label under them on the right. Example
 * at scale 1: items 50 and 60 tall start at y 20 and y 90, and the last one ends at 150. The more
 * label then goes at y 165, with its right edge 40 from the panel's right edge. With no items
 * nothing is placed, not even a visible more label.
 */
package app.search2;

import java.awt.Dimension;

import app.dependents.AttributeGroup;
import app.dependents.ColumnExportStyle;

class SearchResultLayout extends AttributeGroup {

    final SearchResultPanel owner;

    SearchResultLayout(SearchResultPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void layoutChildren(ColumnExportStyle xport) {
        final int width = this.owner.getWidth();

        if (this.owner.items != null && this.owner.items.length > 0) {
            final int left = SearchResultPanel.leftMargin;
            int y = SearchResultPanel.topMargin;
            final int itemWidth = width - SearchResultPanel.rightReserve - left;

            int len = this.owner.items.length;
            for (int n = 0; n < len; n++) {
                TopicResultPanel item = this.owner.items[n];
                // Each item gets its final width, with zero height, before its preferred height is
                // read.
                item.setSize(itemWidth, 0);
                Dimension dim = item.getPreferredSize();
                xport.place(item, left, y, itemWidth, dim.height);
                y += dim.height;
                // gap between items only
                if (n < len - 1) {
                    y += SearchResultPanel.itemGap;
                }
            }

            // only lay out the more label if it's visible
            if (this.owner.moreLabel.isVisible()) {
                final Dimension moreDim = this.owner.moreLabel.getPreferredSize();
                final int moreX = width - SearchResultPanel.moreRightInset - moreDim.width;
                final int moreY = y + SearchResultPanel.moreGapY;
                xport.place(this.owner.moreLabel, moreX, moreY, moreDim.width, moreDim.height);
            }
        }
    }

}
