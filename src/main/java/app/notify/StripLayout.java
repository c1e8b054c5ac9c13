/*
 * Lays out the strip's avatars in one row from left to right. The first avatar starts one
 * horizontal gap from the left edge, and all avatars sit one vertical gap from the top, each at
 * its preferred size.
 */
package app.notify;

import java.awt.Dimension;

import app.dependents.AttributeGroup;
import app.dependents.ColumnExportStyle;
import app.util.UiScale;

class StripLayout extends AttributeGroup 
{
    final AvatarStrip strip;

    StripLayout(AvatarStrip avatarStrip) 
    {
        strip = avatarStrip;
    }

    @Override
    protected void layoutComponents(ColumnExportStyle t) 
    {
        if (strip.items != null) 
        {
            if (strip.items.length > 0) 
            {
                int x = UiScale.getInstance().scale(AvatarStrip.HORIZONTAL_GAP);
                int y = UiScale.getInstance().scale(AvatarStrip.VERTICAL_GAP);

                for (AvatarLabel avatarLabel : strip.items) 
                {
                    // Hidden labels are skipped and take no space, so the visible ones close up.
                    if (avatarLabel.isVisible()) 
                    {
                        Dimension avatarSize = avatarLabel.getPreferredSize();

                        t.place(avatarLabel, x, y, avatarSize.width, avatarSize.height);

                        // Example at scale 1 with 32-pixel-wide labels: x values of 5, 42 and 79.
                        x += avatarSize.width + UiScale.getInstance().scale(AvatarStrip.HORIZONTAL_GAP);
                    }
                }
            }
        }
    }
}
