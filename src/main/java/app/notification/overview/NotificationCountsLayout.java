/*
 * Lays out the counts panel in one pass. The header label goes at the top, offset horizontally by
 * headerHeight. A single row of the three statistic boxes, separated by COLUMN_GAP, is centred
 * below it, each box starting after the previous one's right edge. Each InfoTip is centred beneath
 * its box.
 */
package app.notification.overview;

import java.awt.Dimension;

import app.notifications.ui.NotificationPanel;
import app.dependents.AttributeGroup;
import app.dependents.ColumnExportStyle;

class NotificationCountsLayout extends AttributeGroup
{
    final NotificationCountsPanel panel;

    NotificationCountsLayout( NotificationCountsPanel panel )
    {
        super();
        this.panel = panel;
    }

    @Override
    protected void layout( ColumnExportStyle position )
    {
        int maxWidth = panel.getWidth(),
            maxHeight = panel.getHeight();

        Dimension d = panel.header.getPreferredSize();

        // headerHeight serves as the header's left offset; a header that would overflow the panel
        // has its width cut to what remains.
        int headerX = NotificationPanel.headerHeight;

// Width exceeds maximum, constrain:
        if( headerX + d.width > maxWidth )
            d.width = maxWidth - headerX;

        int headerY = NotificationCountsPanel.HEADER_TOP;

        position.place( panel.header,
            headerX, headerY,
            d.width, d.height);

        // Next element:
/*
 * Stats in single row (centered):
 */

        int y = headerY + d.height;
        d = panel.followedBox.getPreferredSize();

        Dimension
            topicBox = panel.topicsBox.getPreferredSize(),
            sharedBox = panel.sharedBox.getPreferredSize();

        // Row width is the three preferred widths plus two gaps. For example, boxes 180 wide with
        // gaps of 65 give 3 × 180 + 130 = 670.
        int totalWidth = d.width +
            NotificationCountsPanel.COLUMN_GAP +
            topicBox.width +
            NotificationCountsPanel.COLUMN_GAP +
            sharedBox.width;

        int x;
        // The row starts SECTION_GAP below the header's bottom edge.
        y += NotificationCountsPanel.SECTION_GAP;
/*
 * Align the width:
 */
        if( totalWidth < maxWidth )
        {
            // Centres the row when it fits; for example, a panel 800 wide and a row 670 wide give
            // x = 400 - 335 = 65. A row wider than the panel starts at 0 and overflows to the
            // right.
            x = maxWidth / 2 - totalWidth /2;
        } else x = 0;

        int followedX = x, followedWidth = d.width, followedY = y, followedHeight = d.height;

        position.place( panel.followedBox,
            followedX, followedY,
            followedWidth, followedHeight );

        x = followedX + followedWidth +
            NotificationCountsPanel.COLUMN_GAP;

        int topicX = x, topicWidth = topicBox.width, topicY = y, topicHeight = topicBox.height;
        position.place( panel.topicsBox,
            topicX, topicY,
            topicWidth, topicHeight );

        x = topicX + topicWidth +
            NotificationCountsPanel.COLUMN_GAP;

        int sharedX = x, sharedY = y, sharedWidth = sharedBox.width, sharedHeight = sharedBox.height;
        position.place( panel.sharedBox,
            sharedX, sharedY,
            sharedWidth, sharedHeight );

        placeCentered( position, followedX, followedY,
            followedWidth, followedHeight, panel.followedHint );
        placeCentered( position, topicX, topicY,
            topicWidth, topicHeight, panel.recipientHint );
        placeCentered( position, sharedX, sharedY,
            sharedWidth, sharedHeight, panel.sharedHint );
    }

    /**
     * Centres the tip horizontally on its box, at the tip's preferred size, HINT_GAP below the
     * box's bottom edge. For example, a box at x 65 and width 180 with a 200-wide tip gives tipX =
     * 65 + 90 - 100 = 55; fractional results are truncated.
     */
    private void placeCentered( ColumnExportStyle position, int x, int y, int width, int height, InfoTip tip )
    {
        Dimension d = tip.getPreferredSize();

        int tipX = ( int ) ( x + width /2F - d.width /2F ),
            tipY = y + height +
                NotificationCountsPanel.HINT_GAP;

        position.place( tip, tipX, tipY, d.width, d.height );
    }
}
