/*
 * Lays out one reply row: the date sits at the right edge at its preferred width, and the content
 * takes the remaining width to its left, minus a gap.
 */
package app.search2;

import java.awt.Dimension;

import app.dependents.AttributeGroup;
import app.dependents.ColumnExportStyle;

class PostItemLayout extends AttributeGroup {

    final PostItemView owner;

    PostItemLayout(PostItemView owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void layoutChildren(ColumnExportStyle xport) {
        int width = this.owner.getWidth();

        final Dimension dateDim = this.owner.dateLabel.getPreferredSize();
        // The date is never wider than the row itself.
        if (dateDim.width > width) {
            dateDim.width = width;
        }
        int x = width - dateDim.width;
        xport.place(this.owner.dateLabel, x, 0, dateDim.width, dateDim.height);

        // Example: in a row 300 wide with a date 80 wide, the date starts at 220 and the content
        // gets 220 minus the gap. A negative result is clamped, so the content width becomes 0.
        int rightBound = x - PostItemView.gapWidth;
        int leftBound = 0;
        if (rightBound < leftBound) {
            rightBound = leftBound;
        }
        int allowedWidth = rightBound - leftBound;
        // The width is set before the preferred size is read, and the label keeps its current
        // height.
        this.owner.contentLabel.setSize(allowedWidth, this.owner.contentLabel.getHeight());
        final Dimension contentDim = this.owner.contentLabel.getPreferredSize();
        xport.place(this.owner.contentLabel, leftBound, 0, allowedWidth, contentDim.height);
    }

}
