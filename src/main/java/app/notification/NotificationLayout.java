/*
 * Positions the children of a NotificationPanel from top to bottom: the detail view, then each
 * reply panel, then the reply header, which is indented further by the arrow bubble's shoulder.
 */
package app.notification;

import java.awt.Dimension;

import app.dependents.AttributeGroup;
import app.dependents.ColumnExportStyle;
import app.notify.ArrowBubble;

/* package */
class NotificationLayout
    extends AttributeGroup
{

    NotificationLayout(NotificationPanel container)
    {
        this.panel = container;
    }

    @Override
    protected void layoutChildren(ColumnExportStyle target)
    {
        int width = this.panel.getWidth();
        int height = this.panel.getHeight();
        int x = NotificationPanel.SIDE_INSET;
        int y = NotificationPanel.MARGIN;

        if (this.panel.detail != null) {
            Dimension ps = this.panel.detail.getPreferredSize();

            // The detail spans the panel minus SIDE_INSET on each side, so a 700-wide panel with
            // an inset of 35 gives 700 - 35 - 35 = 630.
            target.place(this.panel.detail, x, y, width - NotificationPanel.SIDE_INSET - x, ps.height);
            y += ps.height;
        }

        int replyWidth = width - NotificationPanel.SIDE_INSET - x;

        if (this.panel.replyPanels != null && this.panel.replyPanels.length > 0) {
            for (ReplyPanel2 replyPanel : this.panel.replyPanels) {
                // Each reply is fitted to the width first because its preferred height depends on
                // it.
                replyPanel.fitContent(replyWidth);
                Dimension ps = replyPanel.getPreferredSize();

                target.place(replyPanel, x, y, replyWidth, ps.height);
                y += ps.height + NotificationPanel.BOTTOM_GAP;
            }
        }

        // Layout the replyNavigator
        x += ArrowBubble.SHOULDER_INSET;
        y += NotificationPanel.TOP_GAP;
        Dimension ps = this.panel.header.getPreferredSize();

        // Because x already includes one shoulder inset, the header loses SIDE_INSET and
        // SHOULDER_INSET on both sides; NotificationPanel.doLayout may still move it down to the
        // panel's bottom.
        replyWidth = width - NotificationPanel.SIDE_INSET - ArrowBubble.SHOULDER_INSET - x;
        target.place(this.panel.header, x, y, replyWidth, ps.height);
    }

    final NotificationPanel panel;
}
