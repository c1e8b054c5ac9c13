/*
 * Horizontally scrollable container of avatar labels, positioned by StripLayout with scaled
 * 5-pixel gaps. The items array mirrors the added child components in insertion order, and null
 * stands for an empty strip. addItem and removeItem keep the array and the children in step and
 * call itemsChanged. clearItems removes everything without calling it.
 */
package app.notify;

import java.awt.Dimension;

import app.dependents.AttributeGroup;
import app.util.UiScale;
import app.scroll.ListItem;
import app.scroll.ScrollContainer;

class AvatarStrip extends ScrollContainer 
{
    static final int HORIZONTAL_GAP = 5;
    static final int VERTICAL_GAP = 5;

    public AvatarStrip() 
    {
        super.setLayout(null);
    }

    private final AttributeGroup layout = new StripLayout(this);

    /**
     * Null whenever the strip is empty. Every reader checks for null before using the length.
     */
    AvatarLabel[] items = null;

    protected int getHorizontalGap() {
        return UiScale.getInstance().scale(HORIZONTAL_GAP);
    }

    public void doLayout() {
        layout.performLayout();
    }

    public Dimension getPreferredSize() {
        return layout.preferredSize();
    }

    protected int getVerticalGap() {
        return UiScale.getInstance().scale(VERTICAL_GAP);
    }

    protected ListItem[] getItems() {
        return items;
    }

    public void addItem(AvatarLabel avatarLabel) 
    {
        add(avatarLabel);

        // Grows by copying into a new array one longer, for example 3 items become 4 with the new
        // label last.
        if (items == null || items.length == 0) 
            items = new AvatarLabel[] { avatarLabel };
        else 
        {
            int itemCount = items.length;
            AvatarLabel[] newItems = new AvatarLabel[itemCount + 1];

            System.arraycopy(items, 0, newItems, 0, itemCount);
            newItems[itemCount] = avatarLabel;

            items = newItems;
        }

        itemsChanged();
    }

    public void removeItem(AvatarLabel avatarLabel) 
    {
        int index = indexOf(avatarLabel);

        if (index >= 0) 
        {
            remove(avatarLabel);

            // Removing the last label sets items to null rather than to an empty array.
            if (items.length == 1) 
                items = null;
            else 
            {
                int length = items.length;
                AvatarLabel[] newEntries = new AvatarLabel[length - 1];

                System.arraycopy(items, 0, newEntries, 0, index);
                // Shifts the tail left: removing index 1 of 4 copies items 2 and 3 into slots 1
                // and 2.
                System.arraycopy(items, index + 1, newEntries, index, (length - 1) - index);

                items = newEntries;
            }

            itemsChanged();
        }
    }

    private int indexOf(AvatarLabel avatarLabel) 
    {
        int index = -1;

        if (avatarLabel != null) 
        {
            if (items != null && items.length > 0) 
            {
                int length = items.length;

                for (int n = 0; index == -1 && n < length; n++) 
                {
                    // Matches by identity, not equals.
                    if (avatarLabel == items[n])
                        index = n;
                }
            }
        }

        return index;
    }

    public void clearItems() 
    {
        if (items != null) 
        {
            if (items.length > 0) 
            {
                for (AvatarLabel avatar : items) 
                    remove(avatar);
            }
            
            // The callers shown revalidate the strip themselves after clearing.
            items = null;
        }
    }
}
