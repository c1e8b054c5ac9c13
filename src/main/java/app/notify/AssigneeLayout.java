/*
 * Lays out the panel's single row: the follow panel at the left edge at its preferred width, and
 * the avatar strip filling the rest of the width. Both get the taller of the two preferred
 * heights. Once the strip is placed, its scroll state is checked, and the strip is narrowed to
 * leave room for the arrow buttons on the sides where it can scroll.
 */
package app.notify;

import java.awt.Dimension;

import app.dependents.AttributeGroup;
import app.dependents.ColumnExportStyle;
import app.util.UiScale;

class AssigneeLayout extends AttributeGroup  
{
    final AssigneePanel panel;

    AssigneeLayout(AssigneePanel p) 
    {
        panel = p;
    }

    @Override
    protected void layoutComponents(ColumnExportStyle t) 
    {
        Dimension followSize = panel.followPanel.getPreferredSize();
        Dimension avatarSize = panel.avatarStrip.getPreferredSize();

        int width = panel.getWidth();

        int height = followSize.height;

        // Row height is the larger of the two preferred heights, for example max(28, 34) = 34.
        if (avatarSize.height > height) 
            height = avatarSize.height;

        int x = 0;

        t.place(panel.followPanel, x, 0, followSize.width, height);

        // x is still 0 here, so the strip starts right after the follow panel, at
        // followSize.width.
        x = x + x + followSize.width;
        
        int right = width;

        // Example: panel width 300 and follow width 80 give the strip x 80 and width 220.
        t.place(panel.avatarStrip, x, 0, right - x, height);
        
        boolean hasScrollButtons = false;

        if (panel.avatarStrip.canScrollLeft()) 
        {
            x += UiScale.getInstance().scale(5);
            hasScrollButtons = true;
        }

        if (panel.avatarStrip.canScrollRight()) 
        {
            right -= UiScale.getInstance().scale(16);
            hasScrollButtons = true;
        }

        // Continuing the example with both directions scrollable at scale 1: x becomes 85 and
        // right becomes 284, so the strip is re-placed with width 199.
        if (hasScrollButtons) 
            t.place(panel.avatarStrip, x, 0, right - x, height);
    }
}
